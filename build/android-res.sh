#!/bin/bash
# usage: android-res.sh APP_BASEDIR APP_TARGET   (run by maven-antrun-plugin in generate-sources)
# Input: target/aar-files/*.aar (maven-dependency-plugin:copy-dependencies, runtime scope). Does the
# resource half of what the Android Gradle plugin would:
#  1. unzips each AAR to target/aars/<name>/ (for res/ and AndroidManifest.xml);
#  2. runs Debian's aapt (v1, API 29 framework-res.apk) over app + library res/: R.java for the app and
#     every library package (target/generated-sources/r) and a resource APK (target/app-resources.ap_);
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resources.
set -euo pipefail
base=$1; target=$2; tools=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f $framework ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else python3 -m zipfile -e "$1" "$2"; fi
}

aars=$target/aars
rm -rf "$aars"   # start over each run, or AARs no longer resolved would linger
for aar in "$target/aar-files"/*.aar; do
  extract "$aar" "$aars/$(basename "$aar" .aar)"
done

# aapt v1 has no "navigation" resource type: stage the app's res with res/navigation*/ moved to
# res/xml*/ and @navigation/ references rewritten to @xml/; R.navigation is added back to R.java below.
staged=$target/res-staged
python3 "$tools/aapt1_compat.py" "$base/src/main/res" "$staged"
navnames=()
for nd in "$staged"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$staged/xml${nd##*/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/$(basename "$f")" ] && { echo "res/xml and res/navigation both have $(basename "$f")" >&2; exit 1; }
    mv "$f" "$xd/"; navnames+=("$(basename "$f" .xml)")
  done
  rmdir "$nd"
done
{ grep -rl '@navigation/' "$staged" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'

res=(-S "$staged")   # first -S wins on conflicts: app, then libraries (alphabetical, not dependency order)
libr=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$tools/aapt1_compat.py" "$d/res" "$d/res-aapt1"
    res+=(-S "$d/res-aapt1")
  fi
  # a library needs its own R class if it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then libr+=("$pkg=$d/R.txt"); fi
done

# stand-ins of libraries whose resources the app reads (stubs/src/<package>/R.txt) get an R class the same way
while IFS= read -r t; do p=${t#"$base/stubs/src/"}; p=${p%/R.txt}; libr+=("${p//\//.}=$t"); done < <(find "$base/stubs/src" -name R.txt)

apppkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res[@]}" "${assets[@]}" \
  -J "$gen" --output-text-symbols "$target" \
  -F "$target/app-resources.ap_"

python3 "$tools/r_classes.py" "$target/R.txt" "$gen" "${libr[@]}"

# give the app's R a "navigation" class again (same ids as the staged R.xml entries)
if [ ${#navnames[@]} -gt 0 ]; then
  appR="$gen/$(echo "$apppkg" | tr . /)/R.java"
  python3 - "$appR" "${navnames[@]}" <<'PY'
import re, sys
path, names = sys.argv[1], sys.argv[2:]
src = open(path).read()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', src, re.S).group(1)
fields = [l for l in xml.splitlines() if re.search(r'int (%s)=' % '|'.join(map(re.escape, names)), l)]
cls = '    public static final class navigation {\n' + '\n'.join(fields) + '\n    }\n'
src = src.rstrip()[:-1] + cls + '}\n'
open(path, 'w').write(src)
PY
fi

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=$apppkg
P
echo "android-res: $((${#res[@]}/2)) res dirs; R classes for the app + ${#libr[@]} library packages"
