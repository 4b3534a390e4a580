/*
 * Connects the game's platform hooks from AbsPlatformSDK to GameCenterSDK. Login chains doLogin
 * into doGetTokenAndSsoid, saves the ssoid and token as the login, can upload an ad id, and
 * reports the outcome through sendUserData. Recharge fetches an order from payLink on a pool
 * thread, then posts message 1 or 2 to the handler, which shows an error or starts doPay. The
 * order, attach value and confirmLink are shared fields written by the pool thread and read by the
 * handler, so each payment uses the values from the latest recharge.
 */
package com.zalrilin.qile.sdk;

import android.os.Handler;
import android.os.Message;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.zalrilin.qile.JniHelper;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.bean.PackageBean;
import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.data.UserDataAnalysis;
import com.zalrilin.qile.dialog.LoadingDialog;
import com.zalrilin.qile.http.HttpManager;
import com.zalrilin.qile.http.HttpURL;
import com.zalrilin.qile.listener.InitListener;
import com.zalrilin.qile.sdkbase.AbsPlatformSDK;
import com.zalrilin.qile.util.IsEmtry;
import com.zalrilin.qile.util.LogUtil;
import com.zalrilin.qile.util.MD5;
import com.zalrilin.qile.util.MakeText;
import com.zalrilin.qile.util.ThreadPoolUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK extends AbsPlatformSDK {
    private static String TAG = PlatformSDK.class.getSimpleName();
    /**
     * confirmLink starts from BASE_URL but is static and is overwritten with the server's
     * notifyUrl on each recharge.
     */
    public static String payLink = HttpURL.BASE_URL+"/service/pay/oppo";
    public static String confirmLink = HttpURL.BASE_URL+"/service/confirm/oppo";
	public static String adidLink = HttpURL.BASE_URL+"/qile/server/ad_trace.php"; 
    /**
     * Created with no Looper argument, so it runs messages on the thread that created this object.
     * Message 1 shows the order-failure toast; message 2 starts the payment with the stored order
     * fields.
     */
    Handler  handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg){
    		switch (msg.what) {
    		case 1:       			
    			MakeText.toast(GameActivity.gameActivity, "获取cp订单失败");
    			break;
    		case 2:
				// The amount is m_storePrice as an int times 100, e.g. a price of 6 is passed as
				// 600.
				PayInfo payInfo = new PayInfo(m_order,m_extra,Integer.valueOf(m_storePrice)*100);
				payInfo.setProductDesc(m_storeName);
				payInfo.setProductName("元宝");
				payInfo.setCallbackUrl(confirmLink);
				GameCenterSDK.getInstance().doPay( GameActivity.gameActivity, payInfo, new ApiCallback() {

	                 @Override
	                 public void onSuccess(String resultMsg) {
	                    	LogUtil.i(TAG, "支付成功resultMsg = "+resultMsg);  
	                    	paySuccess();
	                 }

	                 @Override
	                 public void onFailure(String resultMsg, int resultCode) {
	                	 // Result code 1004 is logged with a different message from other codes;
	                	 // neither case reports back to the game.
	                	 if(1004 != resultCode)
	                		 LogUtil.i(TAG, "支付失败resultMsg = "+resultMsg);	                		 
	                	 else
	                		 LogUtil.i(TAG, "支付取消resultMsg = "+resultMsg);	
	                 }
             });
    			break;
    		default:
    			break;
    		}    			
    	}
    };
	@Override
	public void init(InitListener initListener) {
		super.init(initListener);
		// Reports success right away; GameCenterSDK itself is initialised in PlatformApplication.
		initListener.initSuccess();
	}
	@Override
	public void login(boolean isLogin) {
		super.login(isLogin);
		// The token and ssoid are only requested after doLogin succeeds; their result JSON must
		// contain both "ssoid" and "token" or the JSONException is only printed.
		GameCenterSDK.getInstance().doLogin(GameActivity.gameActivity, new ApiCallback() {
			

			@Override
			public void onSuccess(String resultMsg) {
			    GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {	
						@Override
						public void onSuccess(String resultMsg) {
							try {
								LogUtil.i(TAG, "登录成功");
								JSONObject json = new JSONObject(resultMsg);
								// The ssoid serves as the openid, and the timestamp is saved
								// empty.
								sdkOpenid = json.getString("ssoid");
								sdkToken = json.getString("token");
								sdkTimeStamp = "";
								saveLoginInfo(sdkOpenid, sdkToken, sdkTimeStamp);
								// The ad id upload runs only when the configured app_adid is
								// exactly "1".
								if("1".equals(PlatformApplication.app_adid)){
									uploadAdId(sdkToken,sdkOpenid);
								}									
								// Data type 7 sends the raw token JSON and type 8 sends the
								// failure message and code; both are 3 or more, so sendUserData
								// pairs them with the running version.
								sendUserData(7, resultMsg);
															
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(String resultMsg, int resultCode) {
							sendUserData(8,"msg = "+resultMsg+"#code = "+resultCode);
						}
				});	
			}
											
			
			@Override
			public void onFailure(String resultMsg, int resultCode) {
				// A failed doLogin only shows a toast; no user data is sent.
				MakeText.toast(GameActivity.gameActivity, "登录失败,请重新登录");
			}	
			
		});
	}
	@Override
	public void recharge(String tradeInfo) {
		super.recharge(tradeInfo);	
		// The dialog is stopped once the HTTP response returns, before it is parsed.
		LoadingDialog.showLoadingDialog(GameActivity.gameActivity);			
		ThreadPoolUtil.threadCachedPool().execute(new Runnable() {			
			@Override
			public void run() {
				try{
				// The order request carries server id, channel, amount and openid, so login must
				// have set sdkOpenid first.
				JSONObject json = new JSONObject();
				json.put("serverid", m_serverId);
				json.put("channel", m_channel);
				json.put("amount", m_storePrice);
				json.put("openid", sdkOpenid);
				String params = json.toString();					
				LogUtil.i(TAG, "支付请求json = "+params);
				HttpManager manager = new HttpManager(GameActivity.gameActivity);
				String result = manager.httpPost(payLink, params, "json");									
				LogUtil.i(TAG, "支付结果result = "+result);	
				LoadingDialog.stopLoadingDialog();
				// An empty response leads to message 1 and the failure toast.
				if(IsEmtry.isEmtry(result)){		
					handler.sendEmptyMessage(1);							
				}else{
					JSONObject jsonResult = new JSONObject(result);
					m_order = jsonResult.getString("order");
					m_extra = jsonResult.getString("attach");
					// Overwrites the shared callback URL that message 2 passes to doPay.
					confirmLink = jsonResult.getString("notifyUrl");
					// If the order, attach or notify URL is empty, the order failure toast is shown
					// and no payment starts.
					if(IsEmtry.isEmtry(m_order) || IsEmtry.isEmtry(m_extra) || IsEmtry.isEmtry(confirmLink)){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}					
				}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed or incomplete response also leads to message 1.
					handler.sendEmptyMessage(1);
				}
			}
		});
         
		
	}

	public void uploadAdId(String sdkToken,final String userName){
		// Looks up the user's channel and ad id and passes them to postAdId; a failed lookup is
		// ignored.
		GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(sdkToken, userName), 
	            new ApiCallback() {
	                @Override
	                public void onSuccess(String resultMsg) {
						try {
							JSONObject json = new JSONObject(resultMsg);
							String channel = json.getString("channel");
							String adId = json.getString("adId");	
							postAdId(channel,adId);
						} catch (JSONException e) {
							e.printStackTrace();
						}	                				
	                }

	                @Override
	                public void onFailure(String msg, int resultCode) {

	                }
	            });	
	}
	
	public void postAdId(final String channel,final String adId){
		ThreadPoolUtil.threadCachedPool().execute(new Runnable() {		
			@Override
			public void run() {
				String key = "YOUR_AD_TRACE_KEY";
				// The sign is the MD5 of the key, openid, ad id and the channel from SDKTxtBean,
				// joined in that order. All but the key are sent as separate parameters; the
				// server checks the sign with its own copy of the key.
				String sign = MD5.getMD5(key+sdkOpenid+adId+SDKTxtBean.getInstance().getChannel());
				// Two channels are sent: "channel" is the value from the user info lookup, while
				// "channel_key" comes from SDKTxtBean. "type" is fixed to "1" and "amount" is sent
				// empty.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("sign",sign);
				map.put("type","1");
				map.put("ad_id",adId);
				map.put("channel",channel);
				map.put("link_key",sdkOpenid);
				map.put("amount","");
				map.put("channel_key",SDKTxtBean.getInstance().getChannel());
				String params = HttpManager.getParams(map);					
				HttpManager manager = new HttpManager(GameActivity.gameActivity);
				String result = manager.httpPost(adidLink, params, "");	
				LogUtil.i(TAG, "上传adid结果： "+result);
				// Failure is only logged; the upload is not retried.
				if(IsEmtry.isEmtry(result)){
			 	 	LogUtil.i(TAG, "上传adid失败");
			 	}			
			}
		});
	}
	
	@Override
	public boolean showPlatformExit() {
		// Returns true without any check.
		return true;
	}
	@Override
	public void showPlatformExitView() {
		super.showPlatformExitView();
		// When GameCenterSDK confirms exit, the activity is finished and System.exit(0) ends the
		// whole process.
		GameCenterSDK.getInstance().onExit(GameActivity.gameActivity, new GameExitCallback() {
	             @Override
	             public void exitGame() {
	            	 GameActivity.gameActivity.finish();
					 System.exit(0);
	            //	退出游戏，SDK不负责退出游戏
	             }

	         });		
	}
	@Override
	public void uploadGameData(int dataType) {		
		super.uploadGameData(dataType);
		// Only data type 3 reports server, role name and level to GameCenterSDK; other types reach
		// only the base class.
		switch (dataType) {
		case 3:
				GameCenterSDK.getInstance().doReportUserGameInfoData(new ReportUserGameInfoParam(PlatformApplication.app_gameID, m_serverId,m_roleName,m_roleLevel), new ApiCallback() {

			         @Override
			         public void onSuccess(String resultMsg) {
			        	 LogUtil.i(TAG, "角色上传成功resultMsg = "+resultMsg);	
			         }

			         @Override
			         public void onFailure(String resultMsg, int resultCode) {
			        	 LogUtil.i(TAG, "角色上传失败resultMsg = "+resultMsg);	
			         }
			});
				break;
		default:
			break;
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
	
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	@Override
	public void sendUserData(int dataType,String entityId) {
		super.sendUserData(dataType,entityId);
		// Types below 3 are sent with the package version code and all others with
		// JniHelper.static_runningVersion, e.g. login success (type 7) uses the running version.
		if(dataType<3)
			UserDataAnalysis.getInstance(GameActivity.gameActivity).sendUserData(dataType, ""+PackageBean.getInstance(GameActivity.gameActivity).getVersionCode(),entityId);
		else
			UserDataAnalysis.getInstance(GameActivity.gameActivity).sendUserData(dataType, ""+JniHelper.static_runningVersion, entityId);
	}
	
}
