package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC game SDK's order, as its pay events carry it.
 */
public class OrderInfo {
    private final String orderId;
    private final float orderAmount;
    private final int payWay;
    private final String payWayName;

    public OrderInfo(String orderId, float orderAmount, int payWay, String payWayName) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.payWay = payWay;
        this.payWayName = payWayName;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public float getOrderAmount() {
        return this.orderAmount;
    }

    public int getPayWay() {
        return this.payWay;
    }

    public String getPayWayName() {
        return this.payWayName;
    }
}
