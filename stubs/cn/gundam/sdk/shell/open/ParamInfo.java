package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC game SDK's game parameters.
 */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public UCOrientation getOrientation() {
        return this.orientation;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
