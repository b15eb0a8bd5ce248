package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the UC game SDK's event receiver: its @Subscribe methods take UCGameSdk's events.
 */
public abstract class SDKEventReceiver {
}
