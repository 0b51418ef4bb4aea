/*
 * Builds the NavDirections objects the category screen uses to leave it; each one pairs an action
 * id with an argument Bundle for a NavController. The favorite actions and three no-argument
 * actions are forwarded to CategoriesDirections. Profile and notifications use
 * ActionOnlyNavDirections with no arguments. The settings and auth-dialog actions are nested
 * classes that keep their arguments in a HashMap until getArguments turns it into a Bundle; their
 * setters return this, so calls can be chained before navigating.
 */
package ru.velvobex.android.ui.screens.categories;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.velvobex.android.CategoriesDirections;
import ru.velvobex.android.R;

/**
 * Holds static factories only; the private constructor prevents instances.
 */
public class CategoryFragmentDirections {
    private CategoryFragmentDirections() {
    }

    public static CatsToSettings catsToSettings(int i) {
        return new CatsToSettings(i);
    }

    /**
     * Forwards without adding arguments; the returned object and its action id come from
     * CategoriesDirections.
     */
    public static NavDirections actionPageGraphSelf() {
        return CategoriesDirections.actionPageGraphSelf();
    }

    public static NavDirections actionHomeFragmentToCommentsFragment() {
        return CategoriesDirections.actionHomeFragmentToCommentsFragment();
    }

    public static NavDirections actionCategoryGraph() {
        return CategoriesDirections.actionCategoryGraph();
    }

    /**
     * The string is passed through unchanged; any null check happens in CategoriesDirections.
     */
    public static CategoriesDirections.ActionRemoveFromFavorite actionRemoveFromFavorite(String str) {
        return CategoriesDirections.actionRemoveFromFavorite(str);
    }

    public static CategoriesDirections.ActionAddToFavorite actionAddToFavorite(String str) {
        return CategoriesDirections.actionAddToFavorite(str);
    }

    public static ActionGlobalToDialogAuthFragment actionGlobalToDialogAuthFragment(boolean z, String str) {
        return new ActionGlobalToDialogAuthFragment(z, str);
    }

    /**
     * ActionOnlyNavDirections carries just R.id.to_profile and an empty argument set.
     */
    public static NavDirections toProfile() {
        return new ActionOnlyNavDirections(R.id.to_profile);
    }

    public static NavDirections toNotifications() {
        return new ActionOnlyNavDirections(R.id.to_notifications);
    }

    /**
     * Navigates through R.id.cats_to_settings and carries the int fromTab.
     */
    public static class CatsToSettings implements NavDirections {
        private final HashMap arguments;

        /**
         * fromTab is stored at construction, so getFromTab always has an Integer to unbox.
         */
        private CatsToSettings(int i) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("fromTab", Integer.valueOf(i));
        }

        public CatsToSettings setFromTab(int i) {
            this.arguments.put("fromTab", Integer.valueOf(i));
            return this;
        }

        /**
         * Builds a new Bundle from the current map on each call, so a setFromTab after an earlier
         * call shows up in the next one.
         */
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("fromTab")) {
                bundle.putInt("fromTab", ((Integer) this.arguments.get("fromTab")).intValue());
            }
            return bundle;
        }

        public int getActionId() {
            return R.id.cats_to_settings;
        }

        public int getFromTab() {
            return ((Integer) this.arguments.get("fromTab")).intValue();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CatsToSettings catsToSettings = (CatsToSettings) obj;
            if (this.arguments.containsKey("fromTab") != catsToSettings.arguments.containsKey("fromTab")) {
                return false;
            }
            // The action id is part of equality, so directions with the same arguments but
            // different actions are unequal.
            if (getFromTab() != catsToSettings.getFromTab() || getActionId() != catsToSettings.getActionId()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // With fromTab 2 this gives (2+31)*31 = 1023, plus the action id.
            return ((getFromTab() + 31) * 31) + getActionId();
        }

        public String toString() {
            return "CatsToSettings(actionId=" + getActionId() + "){fromTab=" + getFromTab() + "}";
        }
    }

    /**
     * Opens the auth dialog with two required arguments: the boolean isFromSetting and a non-null
     * loginWithFragmentName.
     */
    public static class ActionGlobalToDialogAuthFragment implements NavDirections {
        private final HashMap arguments;

        private ActionGlobalToDialogAuthFragment(boolean z, String str) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // isFromSetting is stored before the null check, but a null name makes the constructor
            // throw, so the object is never returned.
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

        /**
         * Rejects null with IllegalArgumentException, the same rule the constructor applies.
         */
        public ActionGlobalToDialogAuthFragment setLoginWithFragmentName(String str) {
            if (str != null) {
                this.arguments.put("loginWithFragmentName", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"loginWithFragmentName\" is marked as non-null but was passed a null value.");
        }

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
            // Checks isFromSetting presence and value, then the presence of the name, before
            // comparing the names with a null-tolerant equals.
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
            // For isFromSetting true: (1+31)*31 = 992, plus the name's hash, times 31, plus the
            // action id.
            return (((((getIsFromSetting() ? 1 : 0) + 31) * 31) + (getLoginWithFragmentName() != null ? getLoginWithFragmentName().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionGlobalToDialogAuthFragment(actionId=" + getActionId() + "){isFromSetting=" + getIsFromSetting() + ", loginWithFragmentName=" + getLoginWithFragmentName() + "}";
        }
    }
}
