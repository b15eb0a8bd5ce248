/*
 * Immutable role data the game hands to UserAdapter.submitExtraData; the base adapter logs only
 * the dataType, and a channel decides what to pass on.
 */
package com.obmenia;

/**
 * Role data that the game submits; dataType tells the moment (such as 2, 3 and 4).
 */
public class UserExtraData {
    /**
     * TsdkTest expects only types 2 to 4 to reach UC; type 1 is not passed on.
     */
    private final int dataType;
    private final String roleID;
    private final String roleName;
    /**
     * The level is text; TsdkTest expects a level such as high, which is not a number, to be kept
     * from UC and logged as an error.
     */
    private final String roleLevel;
    private final long roleCreateTime;
    private final int serverID;
    private final String serverName;

    public UserExtraData(int dataType, String roleID, String roleName, String roleLevel, long roleCreateTime, int serverID, String serverName) {
        this.dataType = dataType;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleCreateTime = roleCreateTime;
        this.serverID = serverID;
        this.serverName = serverName;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getRoleID() {
        return this.roleID;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getRoleLevel() {
        return this.roleLevel;
    }

    public long getRoleCreateTime() {
        return this.roleCreateTime;
    }

    public int getServerID() {
        return this.serverID;
    }

    public String getServerName() {
        return this.serverName;
    }
}
