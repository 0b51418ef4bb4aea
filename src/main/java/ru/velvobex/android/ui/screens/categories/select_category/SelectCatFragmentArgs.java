/*
 * Holds the three arguments of the selected-category screen: an int id that defaults to 0, and the
 * required non-null strings name and slug. fromBundle and fromSavedStateHandle check them in a
 * fixed order, id then name then slug, and throw on the first required value that is missing or
 * null. toBundle and toSavedStateHandle write the map back out and always include id. The Builder
 * either copies existing args or takes name and slug up front, and build passes its map to the
 * private copying constructor.
 */
package ru.velvobex.android.ui.screens.categories.select_category;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SelectCatFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name with boxed values; the getters cast each value and unbox id.
     */
    private final HashMap arguments = new HashMap();

    private SelectCatFragmentArgs() {
    }

    /**
     * Copies the map, so Builder setters called after build leave these args unchanged.
     */
    private SelectCatFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static SelectCatFragmentArgs fromBundle(Bundle bundle) {
        SelectCatFragmentArgs selectCatFragmentArgs = new SelectCatFragmentArgs();
        // The class loader is set before any read, so unparcelling uses this app's loader.
        bundle.setClassLoader(SelectCatFragmentArgs.class.getClassLoader());
        // id is the only argument with a default: a bundle without it yields 0.
        if (bundle.containsKey("id")) {
            selectCatFragmentArgs.arguments.put("id", Integer.valueOf(bundle.getInt("id")));
        } else {
            selectCatFragmentArgs.arguments.put("id", 0);
        }
        // name is checked before slug is even looked up, so a bundle missing both reports name.
        if (bundle.containsKey("name")) {
            String string = bundle.getString("name");
            if (string != null) {
                selectCatFragmentArgs.arguments.put("name", string);
                // Nested inside the name branch, so slug is read only after name has passed.
                if (bundle.containsKey("slug")) {
                    String string2 = bundle.getString("slug");
                    if (string2 != null) {
                        selectCatFragmentArgs.arguments.put("slug", string2);
                    } else {
                        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    // slug has no default: an absent key throws, unlike id.
                    throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        return selectCatFragmentArgs;
    }

    public static SelectCatFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        SelectCatFragmentArgs selectCatFragmentArgs = new SelectCatFragmentArgs();
        if (savedStateHandle.contains("id")) {
            // The stored value is cast to Integer, so any other type under "id" fails with
            // ClassCastException.
            selectCatFragmentArgs.arguments.put("id", ((Integer) savedStateHandle.get("id")).intValue());
        } else {
            selectCatFragmentArgs.arguments.put("id", 0);
        }
        if (savedStateHandle.contains("name")) {
            String str = (String) savedStateHandle.get("name");
            if (str != null) {
                selectCatFragmentArgs.arguments.put("name", str);
                // Uses the same nesting as fromBundle: name first, then slug.
                if (savedStateHandle.contains("slug")) {
                    String str2 = (String) savedStateHandle.get("slug");
                    if (str2 != null) {
                        selectCatFragmentArgs.arguments.put("slug", str2);
                    } else {
                        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        return selectCatFragmentArgs;
    }

    /**
     * Unboxes the value; every creation path stores id, so the map always holds it.
     */
    public int getId() {
        return ((Integer) this.arguments.get("id")).intValue();
    }

    public String getName() {
        return (String) this.arguments.get("name");
    }

    public String getSlug() {
        return (String) this.arguments.get("slug");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putInt("id", ((Integer) this.arguments.get("id")).intValue());
        } else {
            // Writes 0 when id is absent, the same default used when reading.
            bundle.putInt("id", 0);
        }
        // Every creation path stores name and slug, so in practice these branches are always
        // taken.
        if (this.arguments.containsKey("name")) {
            bundle.putString("name", (String) this.arguments.get("name"));
        }
        if (this.arguments.containsKey("slug")) {
            bundle.putString("slug", (String) this.arguments.get("slug"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("id")) {
            savedStateHandle.set("id", (int) ((Integer) this.arguments.get("id")));
        } else {
            savedStateHandle.set("id", 0);
        }
        if (this.arguments.containsKey("name")) {
            savedStateHandle.set("name", (String) this.arguments.get("name"));
        }
        if (this.arguments.containsKey("slug")) {
            savedStateHandle.set("slug", (String) this.arguments.get("slug"));
        }
        return savedStateHandle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SelectCatFragmentArgs selectCatFragmentArgs = (SelectCatFragmentArgs) obj;
        // Compares id presence and value, then name presence; the name and slug values follow with
        // null-tolerant checks.
        if (this.arguments.containsKey("id") != selectCatFragmentArgs.arguments.containsKey("id") || getId() != selectCatFragmentArgs.getId() || this.arguments.containsKey("name") != selectCatFragmentArgs.arguments.containsKey("name")) {
            return false;
        }
        if (getName() == null ? selectCatFragmentArgs.getName() != null : !getName().equals(selectCatFragmentArgs.getName())) {
            return false;
        }
        if (this.arguments.containsKey("slug") != selectCatFragmentArgs.arguments.containsKey("slug")) {
            return false;
        }
        if (getSlug() == null ? selectCatFragmentArgs.getSlug() != null : !getSlug().equals(selectCatFragmentArgs.getSlug())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With id 0: (0+31)*31 = 961, plus the name's hash, times 31, plus the slug's hash.
        return ((((getId() + 31) * 31) + (getName() != null ? getName().hashCode() : 0)) * 31) + (getSlug() != null ? getSlug().hashCode() : 0);
    }

    public String toString() {
        return "SelectCatFragmentArgs{id=" + getId() + ", name=" + getName() + ", slug=" + getSlug() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the source args' map, so setters on this Builder do not touch the source.
         */
        public Builder(SelectCatFragmentArgs selectCatFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(selectCatFragmentArgs.arguments);
        }

        /**
         * Takes the two required arguments; id defaults to 0 until setId. name is checked first, so
         * a null name throws before slug is looked at.
         */
        public Builder(String str, String str2) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("id", 0);
            if (str != null) {
                hashMap.put("name", str);
                if (str2 != null) {
                    this.arguments.put("slug", str2);
                    return;
                }
                throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }

        public SelectCatFragmentArgs build() {
            return new SelectCatFragmentArgs(this.arguments);
        }

        /**
         * An int cannot be null, so there is no check; the value replaces the default 0.
         */
        public Builder setId(int i) {
            this.arguments.put("id", Integer.valueOf(i));
            return this;
        }

        public Builder setName(String str) {
            if (str != null) {
                this.arguments.put("name", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }

        /**
         * Null is refused, which keeps slug non-null through build.
         */
        public Builder setSlug(String str) {
            if (str != null) {
                this.arguments.put("slug", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
        }

        /**
         * Both constructors store id, so this unboxing always has a value to read.
         */
        public int getId() {
            return ((Integer) this.arguments.get("id")).intValue();
        }

        public String getName() {
            return (String) this.arguments.get("name");
        }

        public String getSlug() {
            return (String) this.arguments.get("slug");
        }
    }
}
