#!/usr/bin/env bash
# Starts the app under Robolectric with the stub server (README, "Start"): reads commands on standard input, prints
# each screen on standard output and writes its PNG to the directory $1 (default ./launcher-screens).
set -e
root=$(cd "$(dirname "$0")/../.." && pwd)
build() { mvn -B -q "$@" -f "$root/pom.xml" test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/launcher.cp; }
build -o >&2 || build >&2   # online only when something is still to be downloaded
app="$root/app/target"
exec java -cp "$app/test-classes:$app/classes:$(cat "$app/launcher.cp")" ru.velvobex.stub.launcher.LauncherKt "$@"
