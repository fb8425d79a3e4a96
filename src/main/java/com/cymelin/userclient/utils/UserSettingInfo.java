/*
 * Stores user settings as key/value pairs in an MMKVHelper store named "UserSettingInfo": the user
 * id, the default community id and name, an access-control MAC and the fields of a default house.
 * The store is reached through a lazily created shared instance. Every accessor first checks the
 * static helper: setters then return false or do nothing, and getters return 0L or an empty
 * string, the same values they pass to getObject as defaults. saveDefaultHouse writes the four
 * house keys together, and separate getters read them back one by one.
 */
package com.cymelin.userclient.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelin.mvp.utils.MMKVHelper;
import com.cymelin.userclient.model.mine.House;

/**
 * Description: user setting info
 */
public class UserSettingInfo {

    private static UserSettingInfo userSettingInfo;
    private static MMKVHelper mmkvHelper;

    /**
     * Assigns the static helper, so building a second instance replaces the store that every
     * instance uses.
     */
    public UserSettingInfo(Context context) {
        mmkvHelper = new MMKVHelper().init(context, "UserSettingInfo");
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static UserSettingInfo getInstance(Context context) {
        if (userSettingInfo == null) {
            userSettingInfo = new UserSettingInfo(context);
        }

        return userSettingInfo;
    }

    /**
     * Delegates to the helper's clear for the whole "UserSettingInfo" store, so the user id,
     * community and house keys all go together; does nothing when the helper is unset.
     */
    public void clear() {
        if (mmkvHelper != null) {
            mmkvHelper.clear();
        }
    }

    public boolean setUserId(long userId) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("UserId", userId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 0L is both the missing-helper result and the getObject default, so callers cannot tell an
     * unset id from a stored 0.
     */
    public long getUserId() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("UserId", 0L);
        }

        return 0L;
    }

    public boolean setDefaultCommunityId(long defaultCommunityId) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("CommunityId", defaultCommunityId);
            return true;
        } else {
            return false;
        }
    }

    public long getDefaultCommunityId() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("CommunityId", 0L);
        }

        return 0L;
    }

    public boolean setDefaultCommunityName(String defaultCommunityName) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("CommunityName", defaultCommunityName);
            return true;
        } else {
            return false;
        }
    }

    public String getDefaultCommunityName() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("CommunityName", "");
        }

        return "";
    }

    public boolean setAccessControlMac(String mac) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("AccessControlMac", mac);
            return true;
        } else {
            return false;
        }
    }

    public String getAccessControlMac() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("AccessControlMac", "");
        }

        return "";
    }

    /**
     * A null house overwrites all four house keys with 0L or empty strings instead of removing
     * them. The getters then return the same values as for a house never saved. Returns false only
     * when the helper is unset.
     */
    public boolean saveDefaultHouse(House defaultHouse) {
        if (mmkvHelper == null) {
            return false;
        } else {
            if (defaultHouse == null) {
                mmkvHelper.putObject("HouseId", 0L);
                mmkvHelper.putObject("HouseName", "");
                mmkvHelper.putObject("HouseCommunityName", "");
                mmkvHelper.putObject("HouseUnitName", "");
            } else {
                mmkvHelper.putObject("HouseId", defaultHouse.getHouseId());
                // The house name is written exactly as returned, without the emptiness check that
                // the next two fields get.
                mmkvHelper.putObject("HouseName", defaultHouse.getHouseName());

                // TextUtils.isEmpty is true for both null and "", so a missing district name is
                // stored as "" and getHouseCommunityName never sees null from this path.
                if (TextUtils.isEmpty(defaultHouse.getResidentialDistricName())) {
                    mmkvHelper.putObject("HouseCommunityName", "");
                } else {
                    mmkvHelper.putObject("HouseCommunityName", defaultHouse.getResidentialDistricName());
                }

                if (TextUtils.isEmpty(defaultHouse.getBindingHouse())) {
                    mmkvHelper.putObject("HouseUnitName", "");
                } else {
                    mmkvHelper.putObject("HouseUnitName", defaultHouse.getBindingHouse());
                }
            }

            return true;
        }
    }

    /**
     * 0L here means no default house, the value saveDefaultHouse(null) writes.
     */
    public long getDefaultHouseId() {
        if (mmkvHelper != null) {
            long houseId = mmkvHelper.getObject("HouseId", 0L);
            return houseId;
        }

        return 0L;
    }

    /**
     * Unlike the other setters this returns nothing, so a missing helper goes unreported.
     */
    public void setHouseName(String houseName) {
        if (mmkvHelper != null) {
            mmkvHelper.putObject("HouseName", houseName);
        }
    }

    public String getHouseName() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("HouseName", "");
        }

        return "";
    }

    public String getHouseCommunityName() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("HouseCommunityName", "");
        }

        return "";
    }

    public String getHouseUnitName() {
        if (mmkvHelper != null) {
            return mmkvHelper.getObject("HouseUnitName", "");
        }

        return "";
    }
}
