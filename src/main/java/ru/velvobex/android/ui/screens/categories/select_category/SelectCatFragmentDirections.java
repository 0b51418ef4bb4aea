/*
 * Builds the NavDirections the selected-category screen uses. The two favorite actions are
 * forwarded to SelectedCategoryGraphDirections. The auth-dialog action is a nested class that
 * keeps isFromSetting and loginWithFragmentName in a HashMap, turns it into a new Bundle whenever
 * getArguments is called, and returns this from its setters so calls can be chained.
 */
package ru.velvobex.android.ui.screens.categories.select_category;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.R;
import ru.velvobex.android.SelectedCategoryGraphDirections;

/**
 * Holds static factories only; the private constructor prevents instances.
 */
public class SelectCatFragmentDirections {
    private SelectCatFragmentDirections() {
    }

    /**
     * Passes the string through unchanged; any validation happens in
     * SelectedCategoryGraphDirections.
     */
    public static SelectedCategoryGraphDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(String str) {
        return SelectedCategoryGraphDirections.actionRemoveFromFavorite(str);
    }

    public static SelectedCategoryGraphDirections.ActionAddToFavorite actionAddToFavorite(String str) {
        return SelectedCategoryGraphDirections.actionAddToFavorite(str);
    }

    /**
     * A null name throws IllegalArgumentException from the constructor.
     */
    public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(boolean z, String str) {
        return new ActionGlobalToDialogAuthFragment(z, str);
    }

    public static class ActionGlobalToDialogAuthFragment implements NavDirections {
        private final HashMap arguments;

        /**
         * isFromSetting is stored first; a null name then throws, so no half-built object is
         * returned.
         */
        private ActionGlobalToDialogAuthFragment(boolean z, String str) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("isFromSetting", Boolean.valueOf(z));
            if (str != null) {
                this.arguments.put("loginWithFragmentName", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
        }

        public ActionGlobalToDialogAuthFragment setIsFromSetting(boolean z) {
            this.arguments.put("isFromSetting", Boolean.valueOf(z));
            return this;
        }

        public ActionGlobalToDialogAuthFragment setLoginWithFragmentName(String str) {
            if (str != null) {
                this.arguments.put("loginWithFragmentName", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
        }

        /**
         * Builds a new Bundle per call from the map as it stands; the constructor fills both keys,
         * so both are always written.
         */
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("isFromSetting")) {
                bundle.putBoolean("isFromSetting", ((Boolean) this.arguments.get("isFromSetting")).booleanValue());
            }
            if (this.arguments.containsKey("loginWithFragmentName")) {
                bundle.putString("loginWithFragmentName", (String) this.arguments.get("loginWithFragmentName"));
            }
            return bundle;
        }

        public int getActionId() {
            return R.id.action_global_to_dialog_auth_fragment;
        }

        public boolean getIsFromSetting() {
            // Unboxes the Boolean the constructor stored.
            return ((Boolean) this.arguments.get("isFromSetting")).booleanValue();
        }

        public String getLoginWithFragmentName() {
            return (String) this.arguments.get("loginWithFragmentName");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment = (ActionGlobalToDialogAuthFragment) obj;
            // Checks the presence and value of isFromSetting, then the presence of the name,
            // before the name's value and the action id.
            if (this.arguments.containsKey("isFromSetting") != actionGlobalToDialogAuthFragment.arguments.containsKey("isFromSetting") || getIsFromSetting() != actionGlobalToDialogAuthFragment.getIsFromSetting() || this.arguments.containsKey("loginWithFragmentName") != actionGlobalToDialogAuthFragment.arguments.containsKey("loginWithFragmentName")) {
                return false;
            }
            if (getLoginWithFragmentName() == null ? actionGlobalToDialogAuthFragment.getLoginWithFragmentName() != null : !getLoginWithFragmentName().equals(actionGlobalToDialogAuthFragment.getLoginWithFragmentName())) {
                return false;
            }
            if (getActionId() != actionGlobalToDialogAuthFragment.getActionId()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // With isFromSetting false: 31*31 = 961, plus the name's hash, times 31, plus the
            // action id.
            return (((((getIsFromSetting() ? 1 : 0) + 31) * 31) + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){isFromSetting=" + getIsFromSetting() + ", loginWithFragmentName=" + getLoginWithFragmentName() + "}";
        }
    }
}
