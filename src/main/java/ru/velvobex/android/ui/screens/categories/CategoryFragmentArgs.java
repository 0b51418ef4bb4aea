/*
 * Carries one optional string argument, isThemeChanged, to the category screen, and uses "No" when
 * the argument is absent. Both constructors are private, so instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build. The two reading paths fill the map, and toBundle or
 * toSavedStateHandle write it back out. The Builder starts from an empty map or from a copy of
 * existing args, then hands its map to the private copying constructor.
 */
package ru.velvobex.android.ui.screens.categories;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CategoryFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; the map is raw, so each getter casts the value on read.
     */
    private final HashMap arguments = new HashMap();

    private CategoryFragmentArgs() {
    }

    /**
     * Copies the entries, so Builder setter calls made after build leave these args unchanged.
     */
    private CategoryFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static CategoryFragmentArgs fromBundle(Bundle bundle) {
        CategoryFragmentArgs categoryFragmentArgs = new CategoryFragmentArgs();
        // The class loader is set before any value is read, so the Bundle unparcels with this
        // app's loader.
        bundle.setClassLoader(CategoryFragmentArgs.class.getClassLoader());
        // An absent key falls back to "No", but a key that is present with a null value throws
        // IllegalArgumentException instead of taking the default.
        if (bundle.containsKey("isThemeChanged")) {
            String string = bundle.getString("isThemeChanged");
            if (string != null) {
                categoryFragmentArgs.arguments.put("isThemeChanged", string);
            } else {
                throw new IllegalArgumentException("Argument \"isThemeChanged\" is marked as non-null but was passed a null value.");
            }
        } else {
            categoryFragmentArgs.arguments.put("isThemeChanged", "No");
        }
        return categoryFragmentArgs;
    }

    /**
     * Follows the same rules as fromBundle; a stored value that is not a String fails the cast
     * with ClassCastException.
     */
    public static CategoryFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        CategoryFragmentArgs categoryFragmentArgs = new CategoryFragmentArgs();
        if (savedStateHandle.contains("isThemeChanged")) {
            String str = (String) savedStateHandle.get("isThemeChanged");
            if (str != null) {
                categoryFragmentArgs.arguments.put("isThemeChanged", str);
            } else {
                throw new IllegalArgumentException("Argument \"isThemeChanged\" is marked as non-null but was passed a null value.");
            }
        } else {
            categoryFragmentArgs.arguments.put("isThemeChanged", "No");
        }
        return categoryFragmentArgs;
    }

    /**
     * Returns null only for args built from a Builder whose setIsThemeChanged was never called.
     */
    public String getIsThemeChanged() {
        return (String) this.arguments.get("isThemeChanged");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Args without the key still write "No", so a later fromBundle sees the same default.
        if (this.arguments.containsKey("isThemeChanged")) {
            bundle.putString("isThemeChanged", (String) this.arguments.get("isThemeChanged"));
        } else {
            bundle.putString("isThemeChanged", "No");
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("isThemeChanged")) {
            savedStateHandle.set("isThemeChanged", (String) this.arguments.get("isThemeChanged"));
        } else {
            savedStateHandle.set("isThemeChanged", "No");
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
        CategoryFragmentArgs categoryFragmentArgs = (CategoryFragmentArgs) obj;
        // Presence of the key is compared before its value, so an empty map and a map holding "No"
        // are unequal, even though both serialize as "No".
        if (this.arguments.containsKey("isThemeChanged") != categoryFragmentArgs.arguments.containsKey("isThemeChanged")) {
            return false;
        }
        if (getIsThemeChanged() == null ? categoryFragmentArgs.getIsThemeChanged() != null : !getIsThemeChanged().equals(categoryFragmentArgs.getIsThemeChanged())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For "No": 78*31+111 = 2529, plus 31 gives 2560; a missing value hashes to 31.
        return 31 + (getIsThemeChanged() != null ? getIsThemeChanged().hashCode() : 0);
    }

    public String toString() {
        return "CategoryFragmentArgs{isThemeChanged=" + getIsThemeChanged() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        /**
         * Copies the source map, so setters on this Builder leave the source args unchanged.
         */
        public Builder(CategoryFragmentArgs categoryFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(categoryFragmentArgs.arguments);
        }

        public CategoryFragmentArgs build() {
            return new CategoryFragmentArgs(this.arguments);
        }

        /**
         * Null is refused here too, which keeps the non-null rule that fromBundle enforces.
         */
        public Builder setIsThemeChanged(String str) {
            if (str != null) {
                this.arguments.put("isThemeChanged", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"isThemeChanged\" is marked as non-null but was passed a null value.");
        }

        public String getIsThemeChanged() {
            return (String) this.arguments.get("isThemeChanged");
        }
    }
}
