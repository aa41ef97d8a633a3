/*
 * Drives a one-time Google Play in-app purchase. The screen shows the title and price passed to
 * startThis and connects the BillingClient as soon as it is created. Tapping the Google Pay button
 * fetches a pre-order id from the server, looks up the product for buyId and launches the Play
 * purchase screen. Each purchase returned to the listener is sent with its signature and the
 * pre-order id to the server for verification, retried up to three times, and then consumed so the
 * product can be bought again. Verification posts a "paySuccess" EventBus event, which this same
 * activity receives to log analytics and close.
 */
package com.zennevo.play.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.databinding.ActivityPaymentMethodBinding;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.PayFailWhyDialog;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付方式
 */
public class PaymentMethodActivity extends ToolbarBaseActivity1<ActivityPaymentMethodBinding> {
    /**
     * Built in initView and used to connect, query products, launch purchases and consume them.
     * The connection is ended in onDestroy.
     */
    private BillingClient mBillingClient;
    /**
     * Product id read from the intent in obtainData. googlePay queries it as the only sku.
     */
    private String buyId = "";
    private int keyId;
    /**
     * Server id set by the last successful getPreOrder call. pay adds it to the verification
     * request only when it is non-empty.
     */
    private String preOrderId;
    /**
     * Chooses which analytics event strings logs after a successful payment.
     */
    private boolean isAuthVip = false;

    /**
     * The extra keys must match the ones obtainData reads back.
     */
    public static void startThis(Context context, boolean isAuthVip, String title, String price, String buyId, int keyId) {
        Intent intent = new Intent(context, PaymentMethodActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        intent.putExtra("buyId", buyId);
        intent.putExtra("keyId", keyId);
        intent.putExtra("isAuthVip", isAuthVip);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPaymentMethodBinding setContentBinding() {
        return ActivityPaymentMethodBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Select_Payment_Method));
        // Created here because initEvent sets its listeners, so it must exist before initEvent
        // runs.
        vipBuySuccess = new Alert2Dialog(getContext());
        //购买结果回调，成功后交给服务端校验
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener((billingResult, list) -> {
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Logger.d("responseCode: " + responseCode + "  " + debugMessage);
            // On success each returned purchase is verified starting at attempt 1. The progress
            // shown here is dismissed by pay's callbacks.
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                if (list != null) {
                    int size = list.size();
                    showProgress("", false, true);
                    // Each purchase starts its own verify-and-retry chain, and the first chain to
                    // finish dismisses the shared progress.
                    for (int j = 0; j < size; j++) {
                        Purchase purchase = list.get(j);
                        pay(purchase, 1);
                    }
                }
            } else if (!TextUtils.isEmpty(debugMessage)) {
                ToastUtils.show(debugMessage);
            } else {
                if (responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    ToastUtils.show("Billing API version is not supported for the type requested");
                } else if (responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                    ToastUtils.show("Requested product is not available for purchase");
                } else if (responseCode == BillingClient.BillingResponseCode.ERROR) {
                    ToastUtils.show("Fatal error during the API action");
                } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    ToastUtils.show("Failure to purchase since item is already owned");
                } else {
                    ToastUtils.show(getString(R.string.pay_failed));
                }
            }
            // Every non-OK code, cancellation included, opens the explanation dialog. The boolean
            // tells it whether the user cancelled.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                new PayFailWhyDialog(getContext(), responseCode == BillingClient.BillingResponseCode.USER_CANCELED, 0, String.valueOf(responseCode), debugMessage);
            }
        }).build();
        // Connects early with isClick false, so owned purchases are consumed without starting a
        // pre-order.
        connetGoogle(false);
    }

    @Override
    protected void obtainData() {
        String title = getIntent().getStringExtra("title");
        String price = getIntent().getStringExtra("price");
        buyId = getIntent().getStringExtra("buyId");
        keyId = getIntent().getIntExtra("keyId", 0);
        isAuthVip = getIntent().getBooleanExtra("isAuthVip", false);
        viewBinding.pmTitle.setText(title);
        viewBinding.pmPrice.setText("$" + price);
    }

    @Override
    protected void initEvent() {
        vipBuySuccess.setCanceledOnTouchOutside(false);
        // Closing the dialog also closes the activity.
        vipBuySuccess.setOnDismissListener(dialog -> finish());
        viewBinding.googlePay.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // When not connected, reconnecting with isClick true goes on to getPreOrder once
                // setup succeeds.
                if (isConnetGoogle) {
                    getPreOrder();
                } else {
                    connetGoogle(true);
                }
            }
        });
    }

    /**
     * 调用服务端校验购买，失败时延时重试
     */
    private void pay(final Purchase purchase, final int count) {
        // The raw purchase JSON and its signature are what the server checks.
        String data = purchase.getOriginalJson();
        String sign = purchase.getSignature();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("data", data);
        params.put("sign", sign);
        if (!TextUtils.isEmpty(preOrderId)) {
            params.put("preOrderId", preOrderId);
        }
        // Only the first attempt passes true as the first argument.
        OkHttpUtils.postJson(count == 1, "v9/user/googlePayVerify", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgress();
                // Posted before consumption, and the strings subscriber finishes this activity.
                EventBusUtils.postEvent("paySuccess");
                //消费 允许再次购买
                consume(purchase);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Retry timing: attempt 1 fails and retries after 1000 ms as attempt 2, which
                // fails and retries after 2000 ms as attempt 3. A failure at attempt 3 stops here.
                if (count < 3) {
                    new Handler().postDelayed(() -> {
                        pay(purchase, count + 1);
                    }, count * 1000);
                } else {
                    // After the third failure the progress is dismissed and the purchase is still
                    // consumed, but no paySuccess event is posted.
                    dismissProgress();
                    consume(purchase);
                }
            }
        });
    }

    /**
     * 去google消费
     */
    private void consume(final Purchase purchase) {
        Logger.i("开始消耗：" + purchase.getSkus());
        // The purchase token identifies the purchase to consume. The result is only logged.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        mBillingClient.consumeAsync(params, (billingResult, s) -> {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                Logger.i("消耗成功: " + purchase.getOriginalJson() + "\n" + purchase.getSignature());
            } else {
                Logger.e("消耗失败: " + responseCode + "  " + billingResult.getDebugMessage());
            }
        });
    }

    /**
     * 1.先获取预订单id
     */
    private void getPreOrder() {
        // This progress stays up through the pre-order request. It is dismissed in googlePay's
        // query callback, or here on failure.
        showProgress("", false, true);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("keyId", keyId);
        params.put("payWay", "googlePay");
        OkHttpUtils.get(true, "user/getPreOrder", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The response body is used directly as the pre-order id.
                preOrderId = data;
                googlePay();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only dismisses the progress, and payment does not go on.
                dismissProgress();
            }
        });
    }

    /**
     * 查询商品信息并调起google支付
     */
    private void googlePay() {
        try {
            if (mBillingClient != null) {
                SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(buyId))
                        .setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, skuDetailsList) -> {
                    dismissProgress();
                    int responseCode = billingResult.getResponseCode();
                    String msg = billingResult.getDebugMessage();
                    Logger.i("查询应用程序内的产品信息: " + responseCode + "     " + msg + "   " + buyId + "   " + BillingClient.SkuType.INAPP);
                    // 0 is BillingResponseCode.OK.
                    if (responseCode == 0) {
                        // Read only for logging. startThis puts no oldSku extra.
                        String oldSku = getIntent().getStringExtra("oldSku");
                        Logger.i("google支付的 skuDetails：" + skuDetailsList + "  oldSku：" + oldSku);
                        if (CollectionUtils.isEmpty(skuDetailsList)) {
                            ToastUtils.show("Pay for failure");
                        } else {
                            // Only one sku was requested, so the first detail is the one to buy.
                            SkuDetails skuDetails = skuDetailsList.get(0);
                            //调起google界面
                            mBillingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                        }
                    } else {
                        ToastUtils.show(msg);
                    }
                });
            } else {
                dismissProgress();
            }
        } catch (Exception e) {
            // Any exception while querying dismisses the progress and shows its message.
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
            dismissProgress();
        }
    }

    /**
     * Set by the connection callbacks. It decides whether a tap pays straight away or reconnects
     * first.
     */
    private boolean isConnetGoogle = false;

    /**
     * 连接google
     */
    private void connetGoogle(boolean isClick) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                String msg = billingResult.getDebugMessage();
                isConnetGoogle = responseCode == BillingClient.BillingResponseCode.OK;
                Logger.i("是否连接上google：" + isConnetGoogle + "   " + responseCode + "   " + msg);
                if (isConnetGoogle) {
                    //消耗尚未消耗的一次性购买
                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> list = purchasesResult.getPurchasesList();
                    if (!CollectionUtils.isEmpty(list)) {
                        for (Purchase purchase : list) {
                            consume(purchase);
                        }
                    } else {
                        Logger.e("无需  google进行消费: ");
                    }
                    // Only a connection started by a tap goes on to payment.
                    if (isClick) {
                        getPreOrder();
                    }
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show("Unable to connect to Google");
                    } else {
                        ToastUtils.show(msg);
                    }
                    // The failure dialog is shown only when the user tapped. The automatic
                    // connection shows just the toast.
                    if (isClick) new PayFailWhyDialog(getContext(), false, 0, String.valueOf(responseCode), msg);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.i("google断开连接");
                // Cleared so the next tap reconnects before paying.
                isConnetGoogle = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Play billing connection along with the activity.
        if (mBillingClient != null) mBillingClient.endConnection();
    }

    private Alert2Dialog vipBuySuccess;

    /**
     * Receives String events on the main thread, and only "paySuccess" triggers any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String event) {
        if (event.equals("paySuccess")) {
            // The analytics event id depends on whether the purchase came from the verification
            // flow or the VIP flow.
            if (isAuthVip) {
                MobClickAgentUtils.onEvent("BJ10_10", "128认证充值成功");
            } else {
                MobClickAgentUtils.onEvent("BJ11_9", "VIP充值成功");
            }
            finish();
        }
    }
}
