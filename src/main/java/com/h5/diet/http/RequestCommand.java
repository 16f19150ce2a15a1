/*
 * Maps app features to server endpoints. Each request method builds a URL from a base address, a
 * path and the version and appkey query parameters. It then hands that URL to a new
 * HttpConnectionUtils, together with the caller's handler, a CommandType tag, the caller's
 * name-value pairs, a response class, a number and a key string. Four builders pick the base:
 * getUrl uses dietBaseUrl, getUrlNew and getNewBcpUrl use bcpBaseUrl, and getMallUrl uses
 * ecBaseUrl. Ids, counts and page numbers are joined into the path before the query string is
 * added. The only state is the shared instance from getInstance, and requestHtmlData and
 * requestWeiXinData take a complete URL without using any builder.
 */
package com.h5.diet.http;

import android.content.Context;
import android.os.Handler;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.connect.HttpConnectionUtils;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.model.entity.AskIsOver;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.CollectListEntity;
import com.h5.diet.model.entity.CurrentTermEntity;
import com.h5.diet.model.entity.EncyDetail;
import com.h5.diet.model.entity.ExchangeInfo;
import com.h5.diet.model.entity.IntellAnswerItemInfo;
import com.h5.diet.model.entity.MealAfterEntity;
import com.h5.diet.model.entity.MyFavListEntity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.PrizeEntity;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.entity.ProductEntity;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.model.entity.ServiceTimeEntity;
import com.h5.diet.model.entity.SolarTermDetialEntity;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.AddressDelInfo;
import com.h5.diet.model.info.BaseFoodInfo;
import com.h5.diet.model.info.BraceConseInfo;
import com.h5.diet.model.info.BraceletInfo;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.model.info.BrancleSynInfo;
import com.h5.diet.model.info.DailyDietInfo;
import com.h5.diet.model.info.DietRatioInfo;
import com.h5.diet.model.info.DontEatFatDeatialInfo;
import com.h5.diet.model.info.ElementInfo;
import com.h5.diet.model.info.EncyEntity;
import com.h5.diet.model.info.ErrorEntity;
import com.h5.diet.model.info.FamilyDetailInfoVo;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.GiftInfo;
import com.h5.diet.model.info.HealthWeightInfo;
import com.h5.diet.model.info.HomeInfo;
import com.h5.diet.model.info.IntelligentQuestionAnswerEntity;
import com.h5.diet.model.info.LogisticsTrackingInfo;
import com.h5.diet.model.info.LotteryInfo;
import com.h5.diet.model.info.LotteryNewInfo;
import com.h5.diet.model.info.MalegodessInfo;
import com.h5.diet.model.info.MealAfterNewEntity;
import com.h5.diet.model.info.MealDetailInfo;
import com.h5.diet.model.info.MealPlanInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.MyConInfo;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.OrderDetialVo;
import com.h5.diet.model.info.OrderInfo;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.PKWhetherEntity;
import com.h5.diet.model.info.PressInfo;
import com.h5.diet.model.info.PrizeDetailInfo;
import com.h5.diet.model.info.RecmmdRecipeVo;
import com.h5.diet.model.info.RushBuyInfo;
import com.h5.diet.model.info.SpecialEventInfo;
import com.h5.diet.model.info.SpecialEventItemInfo;
import com.h5.diet.model.info.SportDetailInfo;
import com.h5.diet.model.info.SubmitOrderInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.model.info.TalkEatDrinkListInfo;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserSetResultInfo;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.model.info.UserWeightInfo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WeiXinUserInfo;
import com.h5.diet.model.info.WeightHistoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Holds no per-request state: every request method creates its own HttpConnectionUtils, so two
 * calls made one after another do not share a connection object.
 */
public class RequestCommand {

	/**
	 * The single shared instance; it stays null until getInstance is first called.
	 */
	private static RequestCommand _requestCommand = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * callers reach all request methods through one object.
	 */
	public static RequestCommand getInstance() {
		if (_requestCommand == null)
			_requestCommand = new RequestCommand();
		return _requestCommand;
	}

	public void cancelRequest() {

	}

	/**
	 * Produces the same string as getNewBcpUrl for the same api. The api argument must be a bare
	 * path without its own '?', because the query text added here starts with '?'.
	 */
	private String getUrlNew(String api) {
		return ServerUrls.bcpBaseUrl + api + "?version="
				+ CommandType.VERSION + "&appkey=" + CommandType.APP_KEY;
	}
	/**
	 * For example, getUrl("family/upd/42") yields dietBaseUrl + "family/upd/42?version=" + VERSION
	 * + "&appkey=" + APP_KEY. It is the only public builder, so code outside this class can also
	 * form diet-base URLs with it.
	 */
	public String getUrl(String api) {
		return ServerUrls.dietBaseUrl + api + "?version="
				+ CommandType.VERSION + "&appkey=" + CommandType.APP_KEY;
	}

	/**
	 * Used only by the activity order, rush-buy and gift calls, which sit on the ecBaseUrl host
	 * rather than the diet host.
	 */
	private String getMallUrl(String api) {
		return ServerUrls.ecBaseUrl + api + "?version=" + CommandType.VERSION
				+ "&appkey=" + CommandType.APP_KEY;
	}

	/**
	 * Serves the bcp-base calls for the index page, stuff, recipe and baike collect, up and
	 * allCollect endpoints; getUrlNew covers the other baike and tikong paths on the same base.
	 */
	private String getNewBcpUrl(String api) {
		return ServerUrls.bcpBaseUrl + api + "?version=" + CommandType.VERSION
				+ "&appkey=" + CommandType.APP_KEY;
	}
	
	/**
	 * 获取地域列表
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestGetGraphy(Context context, Handler handler) {
		// Uses the get overload that takes no name-value pairs, so the request carries only what
		// the URL holds; ProvinceEntity is passed as the response type.
		String url = getUrl("base/geography");
		new HttpConnectionUtils(handler).get(context, url, CommandType.GEOGRAPHY, ProvinceEntity.class, 1, "");
	}
	/**
	 * 保存手环配置信息
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestSaveBraceletSetData(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Saving the settings is sent with get, not post, and the caller's pairs are forwarded
		// unchanged; the reply type is SysResVo.
		String url = getUrl("bracelet/setting");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_SETTING_SAVE, valuePairs, SysResVo.class, 1, "");
	}
	/**
	 * 获取手环配置信息
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestBraceletSetData(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Reads the settings back from bracelet/setting/query and passes BraceletSetDataEntity as
		// the response type.
		String url = getUrl("bracelet/setting/query");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_SETTING_QUERY, valuePairs, BraceletSetDataEntity.class, 1, "");
	}
	/**
	 * 获取手环数据
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestGetBraceletData(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Fetches the bracelet data list with get, passing BraceletEntity as the response type.
		String url = getUrl("bracelet/list");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_LIST, valuePairs, BraceletEntity.class, 1, "");
	}
	/**
	 * 查询手环基础信息
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestBraceletUserBasic(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// This is one of the few bracelet calls sent with post rather than get;
		// BraceletUserBasicEntity is passed as the response type.
		String url = getUrl("bracelet/userbasic");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.BRACELET_USER_BASIC, valuePairs, BraceletUserBasicEntity.class, 1, "");
	}
	/**
	 * 上传数据到手环
	 * 
	 * @param context
	 * @param handle
	 * @param valuePairs
	 */
	public void requestBraceletDataUpLoad(Context context, Handler handle,
			List<? extends NameValuePair> valuePairs) {
		// The reply type BrancleSynInfo is shared with syncConstitution and syncStep, so the
		// CommandType tag is what separates the three results.
		String url = getUrl("bracelet/dataSync");
		new HttpConnectionUtils(handle).get(context, url,
				CommandType.BRACELET_DATA_UPLOAD, valuePairs,
				BrancleSynInfo.class, 1, "");
	}
	/**
	 * 同步体质数据
	 * 
	 * @param context
	 * @param handle
	 * @param valuePairs
	 */
	public void syncConstitution(Context context, Handler handle,
			List<? extends NameValuePair> valuePairs) {
		// Uses the same get pattern and BrancleSynInfo type as dataSync, but with its own
		// SYNC_CONSTITUTION tag.
		String url = getUrl("bracelet/syncConstitution");
		new HttpConnectionUtils(handle).get(context, url,
				CommandType.SYNC_CONSTITUTION, valuePairs,
				BrancleSynInfo.class, 1, "");
	}

	/**
	 * 同步运动步数
	 * 
	 * @param context
	 * @param handle
	 * @param valuePairs
	 */
	public void syncStep(Context context, Handler handle,
			List<? extends NameValuePair> valuePairs) {
		// Step sync is tagged SYNC_STEP and uses BrancleSynInfo like the other two sync calls.
		String url = getUrl("bracelet/syncStep");
		new HttpConnectionUtils(handle).get(context, url,
				CommandType.SYNC_STEP, valuePairs, BrancleSynInfo.class, 1, "");
	}

	/**
	 * 绑定手环
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestBindBracelet(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Binding is a get with the caller's pairs, and the reply is read as the generic SysResVo.
		String url = getUrl("bracelet/bind");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_BIND, valuePairs, SysResVo.class, 1, "");
	}
	/**
	 * 查询现在没绑定并且从来没有绑定过手环
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestFristBindBlue(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// The first-bind check also returns SysResVo; only the path and the BRACELET_FIRST_BIND
		// tag differ from the bind call.
		String url = getUrl("bracelet/isfirst");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_FIRST_BIND, valuePairs, SysResVo.class, 1, "");
	}
	/**
	 * 查询最后一次PK 结果
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestPKResult(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// PKResultEntity is shared with requestPKGragph; the PK_RESULT and PK_GRAPH tags are what
		// keep the two replies apart.
		String url = getUrl("bracelet/pkResult");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.PK_RESULT, valuePairs, PKResultEntity.class, 1, "");
	}
	/**
	 * 查询详情
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestBraceletDetail(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// WSDetailEntity is also the reply type of bracelet/curve, so detail and curve results
		// differ only by their tag.
		String url = getUrl("bracelet/detail");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_DETAIL, valuePairs, WSDetailEntity.class, 1, "");
	}
	/**
	 * 查询该手环历史详情
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestBraceletCurve(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Same response class as requestBraceletDetail, but with the BRACELET_CURVE tag and the
		// curve path.
		String url = getUrl("bracelet/curve");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_CURVE, valuePairs, WSDetailEntity.class, 1, "");
	}
	/**
	 * 查看PK记录
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestPKGragph(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Reads the PK graph with get and the same PKResultEntity type as requestPKResult.
		String url = getUrl("bracelet/graph");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.PK_GRAPH, valuePairs, PKResultEntity.class, 1, "");
	}
	/**
	 * 查询是否能够pk
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestWhetherPk(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Gets the PK eligibility answer as PKWhetherEntity, tagged WHETHER_PK.
		String url = getUrl("bracelet/whetherPk");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.WHETHER_PK, valuePairs, PKWhetherEntity.class, 1, "");
	}
	/**
	 * 手环添加用户页面
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestAddData(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Gets the bracelet user info page data from bracelet/braceletUserInfo as BraceletInfo,
		// tagged BRACELET_ADD_DATA.
		String url = getUrl("bracelet/braceletUserInfo");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BRACELET_ADD_DATA, valuePairs, BraceletInfo.class, 1, "");
	}
	/**
	 * 男神女神
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestDogdess(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Calls the bracelet/consSelect path with get and passes MalegodessInfo as the response
		// type.
		String url = getUrl("bracelet/consSelect");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.DOGDESS, valuePairs, MalegodessInfo.class, 1, "");
	}
	/**
	 * 查询我的体质 星座
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestMyCons(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Reads the user's constitution and constellation data from bracelet/userCons as
		// MyConInfo.
		String url = getUrl("bracelet/userCons");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.MY_CONS, valuePairs, MyConInfo.class, 1, "");
	}
	/**
	 * 获取星座列表
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestConstellationList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Reads the constellation list from bracelet/fiveCons as BraceConseInfo.
		String url = getUrl("bracelet/fiveCons");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.CONSTELLATION_LIST, valuePairs, BraceConseInfo.class, 1, "");
	}
	/**
	 * 品能减脂
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestMrhjsList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// DailyDietInfo is also the reply type of bcp/list and family/thin; each of the three has
		// its own tag.
		String url = getUrl("mrjs/list");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.MRHJS_LIST, valuePairs, DailyDietInfo.class, 1, "");
	}
	/**
	 * APP LOG
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestErrorLog(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Log upload is sent with post to log/upload; the reply is read as SysResVo.
		String url = getUrl("log/upload");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ERROR_LOG, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 获取广告图片和广告语
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestHomePage(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to home/check; HomeInfo is the reply type for the older home page.
		String url = getUrl("home/check");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.HOME_PAGE, valuePairs, HomeInfo.class, 1, "");
	}

	/**
	 * 获取广告图片等
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestNewHomePage(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to home/index on the diet base and reads NewHomeInfo.
		String url = getUrl("home/index");
		new HttpConnectionUtils(handler).post(context, url, CommandType.NEW_HOME_PAGE, valuePairs, NewHomeInfo.class, 1, "");
	}
	/**
	 * Differs from the two home-page calls above only in its base and reply: it posts to the bcp
	 * base path "index" through getNewBcpUrl and reads NavHomeInfo, tagged THREE_HOME_PAGE.
	 */
	public void requesThreeHomePage(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		String url = getNewBcpUrl("index");
		new HttpConnectionUtils(handler).post(context, url, CommandType.THREE_HOME_PAGE, valuePairs, NavHomeInfo.class, 1, "");
	}

	/**
	 * 保存预约服务信息
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestPrebootSave(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// This overload takes a List. A caller whose argument is statically typed as ArrayList is
		// routed by Java overload resolution to the other requestPrebootSave, which uses a
		// different path, tag and number.
		String url = getUrl("preboot/save");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PREBOOT_SAVE, valuePairs, SysResVo.class, 1, "");
	}
	/**
	 * ask/isOver
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestAskIsOver(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to ask/isOver and reads AskIsOver.
		String url = getUrl("ask/isOver");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ASK_IS_OVER, valuePairs, AskIsOver.class, 1, "");
	}
	/**
	 * 删除地址
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestAddressDel(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs, String id) {
		// The id is joined into the path before the query string. For example, id "15" gives
		// "useraddress/del/15?version=...". A null id would become the text "null" in the path.
		String url = getUrl("useraddress/del/" + id);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ADDRESS_DELETE, valuePairs, AddressDelInfo.class, 1, "");
	}
	/**
	 * 获取智能答疑列表
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestIntelligentQuestiongAnswerList(Context context,
			Handler handler, List<? extends NameValuePair> valuePairs) {
		// Passes 2 and the key "list" instead of the usual 1 and "". With one exception, the
		// ArrayList preboot save call, the calls in this class that pass 2 also name a key.
		String url = getUrl("ask/list");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.INTELLIGENT_QUESTION_LIST, valuePairs,
				IntelligentQuestionAnswerEntity.class, 2, "list");
	}

	/**
	 * 保存智能答疑答题结果
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestAnswerQuestionResult(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Shares the ask/save path with requestAnswerQuestionResultList. This one reads the reply
		// as a single IntellAnswerItemInfo with 1 and "".
		String url = getUrl("ask/save");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ANSWER_QUESTION_RESULT, valuePairs,
				IntellAnswerItemInfo.class, 1, "");
	}
	/**
	 * 抽奖兑换信息
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestExchange(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to lottery/exchange and reads ExchangeInfo, tagged LOTTERY_EXCHANGE.
		String url = getUrl("lottery/exchange");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.LOTTERY_EXCHANGE, valuePairs, ExchangeInfo.class, 1, "");
	}
	/**
	 * 提交订单
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestLotteryOrder(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Uses the same ExchangeInfo type as lottery/exchange but is tagged PRIZE_EXCHANGE, so the
		// order result is distinguished from the exchange by its tag.
		String url = getUrl("lottery/order");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PRIZE_EXCHANGE, valuePairs, ExchangeInfo.class, 1, "");
	}

	/**
	 * 保存智能答疑答题结果
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestAnswerQuestionResultList(Context context,
			Handler handler, List<? extends NameValuePair> valuePairs) {
		// Same endpoint as requestAnswerQuestionResult, but it is tagged
		// ANSWER_QUESTION_RESULT_LIST and reads IntelligentQuestionAnswerEntity with 2 and the key
		// "list".
		String url = getUrl("ask/save");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ANSWER_QUESTION_RESULT_LIST, valuePairs,
				IntelligentQuestionAnswerEntity.class, 2, "list");
	}

	/**
	 * 获取奖品列表
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestPrizeList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to lottery/record and reads PrizeEntity, tagged PRIZE_LIST.
		String url = getUrl("lottery/record");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PRIZE_LIST, valuePairs, PrizeEntity.class, 1, "");
	}
	/**
	 * 体质列表
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestBcpList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Although the path starts with "bcp", it is built with getUrl, so the request goes to the
		// diet base, not the bcp base.
		String url = getUrl("bcp/list");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.BCP_LIST, valuePairs, DailyDietInfo.class, 1, "");
	}
	/**
	 * 品能减脂详情
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestMrhjs(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Tagged MRHJS_DETAIL with DontEatFatDeatialInfo, exactly like requestJsDetail, so the two
		// results carry the same tag and class; only the path bcp/detail sets them apart.
		String url = getUrl("bcp/detail");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.MRHJS_DETAIL, valuePairs, DontEatFatDeatialInfo.class, 1, "");
	}
	/**
	 * 品能减脂详情
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestJsDetail(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Same tag and reply class as requestMrhjs, but it requests mrjs/detail.
		String url = getUrl("mrjs/detail");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.MRHJS_DETAIL, valuePairs, DontEatFatDeatialInfo.class, 1, "");
	}
	/**
	 * 推荐好食材信息
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requesBaseFood(Context context, Handler handler,int id,List<? extends NameValuePair> valuePairs) {
		// The int id is joined onto the bcp base path. For example, id 8 gives
		// "base/stuff/8?version=...". This is a get with the caller's pairs, read as BaseFoodInfo.
		String url = getNewBcpUrl("base/stuff/"+id);
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.BASE_FOOD, valuePairs, BaseFoodInfo.class, 1, "");
	}
	/**
	 * 更新资料
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void modifyInfo(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts profile changes to user/modify and reads UserSetResultInfo.
		String url = getUrl("user/modify");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.MODIFY_INFO, valuePairs, UserSetResultInfo.class, 1, "");
	}
	/**
	 * 家庭成员信息添加
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void familyAdd(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Adding a member is a post whose reply is read as UserDetailInfoVo, the same type as the
		// delete and update calls.
		String url = getUrl("family/save");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.FAMILY_ADD, valuePairs, UserDetailInfoVo.class, 1, "");
	}
	/**
	 * 家庭成员信息删除
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void familyDelete(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Deleting a member is sent with get to family/del, and the reply is read as
		// UserDetailInfoVo.
		String url = getUrl("family/del");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.FAMILY_DELETE, valuePairs, UserDetailInfoVo.class, 1, "");
	}
	/**
	 * 家庭成员信息详情
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void familyDetail(Context context, Handler handler,
			String id,List<? extends NameValuePair> valuePairs) {
		// The member id forms the whole path after "family/". For example, id "3" gives
		// "family/3?version=...". The reply is read as FamilyDetailInfoVo.
		String url = getUrl("family/"+id);
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.FAMILY_DETAIL, valuePairs, FamilyDetailInfoVo.class, 1, "");
	}
	/**
	 * 家庭成员信息修改
	 * 
	 * @param context
	 * @param handler
	 * @param id
	 * @param valuePairs
	 */
	public void familyUpdate(Context context, Handler handler,
			String id,List<? extends NameValuePair> valuePairs) {
		// The id follows "family/upd/", and the request is a post. For example, id "3" gives
		// "family/upd/3?version=...".
		String url = getUrl("family/upd/" + id);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.FAMILY_UPDATE, valuePairs, UserDetailInfoVo.class, 1, "");
	}
	
	/**
	 * 获取摇一摇列表
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestPressList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Uses the get overload without pairs and passes 2 with the key "pressItems" and PressInfo
		// as the response type.
		String url = getUrl("app/shake");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.PRESS_LIST, PressInfo.class, 2, "pressItems");
	}
	/**
	 * 摇一摇
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestNewPressList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// The newer shake endpoint is sent with post and reads LotteryNewInfo, tagged
		// NEW_PRESS_LIST.
		String url = getUrl("app/shake/new");
		new HttpConnectionUtils(handler).post(context, url, CommandType.NEW_PRESS_LIST, valuePairs, LotteryNewInfo.class, 1, "");
	}
	/**
	 * 抽奖
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestLotteryList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to the app/shake/lottery sub-path and reads LotteryInfo, tagged LOTTERY_LIST.
		String url = getUrl("app/shake/lottery");
		new HttpConnectionUtils(handler).post(context, url, CommandType.LOTTERY_LIST, valuePairs, LotteryInfo.class, 1, "");
	}

	/**
	 * 用户注册
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUserRegister(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// UserLoginVo is also the reply type of user/login and user/otherlogin, so registration
		// returns the same shape as a login.
		String url = getUrl("user/register");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.USER_REGISTER, valuePairs, UserLoginVo.class, 1, "");
	}

	/**
	 * 用户获取验证码
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestVerifyCode(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Requests the mobile code with post; the reply is read as the generic SysResVo.
		String url = getUrl("public/send_mobile_code");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.VERIFY_CODE, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 用户获取验证码
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestVerifyEmailCode(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Same as the mobile code call except for the public/send_email_code path and the
		// VERIFY_EMAIL_CODE tag.
		String url = getUrl("public/send_email_code");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.VERIFY_EMAIL_CODE, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 用户登录
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUserLogin(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts the caller's pairs to user/login and reads UserLoginVo, tagged USER_LOGIN.
		String url = getUrl("user/login");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.USER_LOGIN, valuePairs, UserLoginVo.class, 1, "");
	}
	/**
     * 第三方授权登录(检查)
     * 
     * @param context
     * @param handler
     */
    public void requestUserOtherCheck(Context context, Handler handler,
    		List<? extends NameValuePair> valuePairs) {
    	// The check reads its reply as ErrorEntity, not as a login object.
    	String url = getUrl("user/othercheck");
    	new HttpConnectionUtils(handler).post(context, url,
    			CommandType.USER_OTHER_CHECK, valuePairs, ErrorEntity.class, 1, "");
    }
    /**
     * 第三方授权登录
     * 
     * @param context
     * @param handler
     */
    public void requestOtherLogin(Context context, Handler handler,
    		List<? extends NameValuePair> valuePairs) {
    	// Third-party login reads UserLoginVo like the normal login, but is tagged OTHER_LOGIN.
    	String url = getUrl("user/otherlogin");
    	new HttpConnectionUtils(handler).post(context, url,
    			CommandType.OTHER_LOGIN, valuePairs, UserLoginVo.class, 1, "");
    }
	/**
	 * 用户详细信息
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUserDetailInfo(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to user/info and reads UserDetailInfoVo, tagged USER_DETAIL_INFO.
		String url = getUrl("user/info");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.USER_DETAIL_INFO, valuePairs,
				UserDetailInfoVo.class, 1, "");
	}

	/**
	 * 获取五行
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUserWuxing(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to the elebeief path and reads ElementInfo, tagged USER_WUXING.
		String url = getUrl("elebeief");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.USER_WUXING, valuePairs, ElementInfo.class, 1, "");
	}

	/**
	 * 吃说喝说列表
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestTalkEatDrinkList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to talkeat/talklist and reads TalkEatDrinkListInfo.
		String url = getUrl("talkeat/talklist");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.TALK_EAT_DRINK_LIST, valuePairs,
				TalkEatDrinkListInfo.class, 1, "");
	}
	/**
	 * 百科搜索
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestEncySearch(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Built with getUrlNew, so the search goes to the bcp base; the reply type EncyEntity is
		// shared with the topic list.
		String url = getUrlNew("baike/search");
		new HttpConnectionUtils(handler).post(context, url, CommandType.ENCY_SEARCH,
				valuePairs, EncyEntity.class, 1, "");
	}
	/**
	 * 百科首页列表
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestEncyList(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Same base and EncyEntity type as the search, but tagged ENCY_LIST.
		String url = getUrlNew("baike/topiclist");
		new HttpConnectionUtils(handler).post(context, url, CommandType.ENCY_LIST,
				valuePairs, EncyEntity.class, 1, "");
	}
	/**
	 * 百科详情
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestEncyDetail(Context context, Handler handler,String id,
			List<? extends NameValuePair> valuePairs) {
		// The id follows "baike/". For example, id "9" gives "baike/9?version=..." on the bcp
		// base. The reply is read as EncyDetail.
		String url = getUrlNew("baike/"+id);
		new HttpConnectionUtils(handler).post(context, url, CommandType.ENCY_DETAIL,
				valuePairs, EncyDetail.class, 1, "");
	}
	/**
	 * 吃说喝说详情
	 * 
	 * @param context
	 * @param handler
	 * @param valuePairs
	 */
	public void requestTalkEatDrinkDetail(Context context, Handler handler,
			long termId, List<? extends NameValuePair> valuePairs) {
		// The long termId is joined into the path. For example, 123 gives
		// "talkeat/123?version=...".
		String url = getUrl("talkeat/" + termId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.TALK_EAT_DRINK_DETAIL, valuePairs,
				TalkEatDrink.class, 1, "");
	}

	/**
	 * 获取版本更新信息
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUpdateApp(Context context, HttpHandler handler) {
		// Takes HttpHandler rather than Handler, uses a fixed path and passes no pairs, so callers
		// supply only context and handler.
		String url = getUrl("home/version/1");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.UPDATE_APP, UpdateAppInfo.class, 1, "");
	}

	/**
	 * 用户家庭成员列表
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUserFamilyList(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Reads FamilyInfo with 2 and the key "personList", tagged USER_FAMILY_LIST.
		String url = getUrl("family");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.USER_FAMILY_LIST, valuePairs, FamilyInfo.class, 2,
				"personList");
	}

	/**
	 * 用户体重信息
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUserBodyInfo(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to manageweight/user and reads UserWeightInfo, tagged USER_BODY_INFO.
		String url = getUrl("manageweight/user");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.USER_BODY_INFO, valuePairs, UserWeightInfo.class, 1,
				"");
	}

	/**
	 * 保存用户身体信息
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestSaveUserBodyInfo(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Saving the body info replies with SysResVo, like the weight save below; the two differ
		// only in path and tag.
		String url = getUrl("manageweight/user/save");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.SAVE_USER_BODY_INFO, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 新增体重
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestSaveUserWeight(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts a new weight to manageweight/save; the reply is read as SysResVo.
		String url = getUrl("manageweight/save");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.SAVE_USER_WEIGHT, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 体重历史信息
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUserWeightHistoryInfo(Context context,
			HttpHandler handler, List<? extends NameValuePair> valuePairs) {
		// Reads WeightHistoryInfo with 2 and the key "weights", tagged USER_WEIGHT_HISTORY.
		String url = getUrl("manageweight/hisdata");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.USER_WEIGHT_HISTORY, valuePairs,
				WeightHistoryInfo.class, 2, "weights");
	}

	/**
	 * 气象详情
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestAppTermDetial(Context context, Handler handler,
			int solarTermId) {
		// The solar term id is the only input. For example, 5 gives "app/term/5?version=...". It
		// uses the get overload without pairs and the key "solartermdetiallist".
		String url = getUrl("app/term/" + solarTermId);
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.APP_TERM_DETAIL, SolarTermDetialEntity.class, 2, "solartermdetiallist");
	}

	/**
	 * 当前节气
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestAppTerm(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Same app/term prefix as the detail call, but without an id and with the caller's pairs.
		String url = getUrl("app/term");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.APP_TERM, valuePairs,
				CurrentTermEntity.class, 1, "");
	}

	/**
	 * 用户每日饮食类型
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestFamilyDailyDietInfo(Context context,
			Handler handler, List<? extends NameValuePair> valuePairs) {
		// Gets family/thin and reads DailyDietInfo, tagged FAMILY_DAILY_DIET.
		String url = getUrl("family/thin");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.FAMILY_DAILY_DIET, valuePairs, DailyDietInfo.class,
				1, "");
	}

	/**
	 * 修改密码
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestUpdatePassword(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts the password change and reads the generic SysResVo.
		String url = getUrl("public/modify_password");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.UPDATE_PASSWORD, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 提交订单
	 * */
	public void SubmitOrder(Context context, Handler handler,
			List<? extends NameValuePair> paramsList) {
		// The pairs parameter is named paramsList here; the call posts to product/ordersap and
		// reads SubmitOrderInfo.
		String url = getUrl("product/ordersap");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.SUBMIT_ORDER, paramsList, SubmitOrderInfo.class, 1,
				"");
	}

	/**
	 * 预期体重
	 * 
	 * @param context
	 * @param handler
	 */
	public void requestHealthWeight(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Gets manageweight/right and reads HealthWeightInfo, tagged HEALTH_WEIGHT.
		String url = getUrl("manageweight/right");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.HEALTH_WEIGHT, valuePairs, HealthWeightInfo.class,
				1, "");
	}

	/**
	 * 活动列表
	 * */
	public void requestSpecialEventList(Context context, Handler Handler,
			List<? extends NameValuePair> params) {
		// The parameter is named Handler, the same as its type. In the constructor call below the
		// name resolves to the variable, so the caller's handler is what gets passed.
		String url = getUrl("activity/list");
		new HttpConnectionUtils(Handler).get(context, url,
				CommandType.SPECIAL_EVENT_LIST, params, SpecialEventInfo.class,
				2, "specialeventlist");
	}

	/**
	 * 活动详情
	 * */
	public void requestSpecialEventDetial(Context context, Handler Handler,
			String specialEventId, List<? extends NameValuePair> params) {
		// The event id is joined after "activity/". For example, "7" gives
		// "activity/7?version=...". Unlike the list call, this reads SpecialEventItemInfo with 1.
		String url = getUrl("activity/" + specialEventId);
		new HttpConnectionUtils(Handler).get(context, url,
				CommandType.SPECIAL_EVENT_DETAIL, params,
				SpecialEventItemInfo.class, 1, "");
	}

	/**
	 * 调补列表
	 * */
	public void requestTiKongList(Context context, HttpHandler handler, List<? extends NameValuePair> valuePairs) {
		// Built with getUrlNew, so the request goes to the bcp base; it takes HttpHandler and
		// reads TiKongInfo.
		String url = getUrlNew("tikong/list");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.TIKONG_LIST, valuePairs, TiKongInfo.class,
				1, "");
	}

	/**
	 * 默认饮食计划
	 * */
	public void requestDefaultMealPlan(Context context, Handler Handler,
			List<? extends NameValuePair> params) {
		// MealPlanInfo is shared with foodplan/list; the DEFAULT_MEAL_PLAN and MEAL_PLAN_INFO tags
		// tell the default plan and the plan list apart.
		String url = getUrl("foodplan/default");
		new HttpConnectionUtils(Handler).get(context, url,
				CommandType.DEFAULT_MEAL_PLAN, params, MealPlanInfo.class, 1,
				"");
	}

	/**
	 * 饮食计划列表
	 * */
	public void requestMealPlanInfo(Context context, Handler Handler,
			List<? extends NameValuePair> params) {
		// Gets foodplan/list with the caller's params and reads MealPlanInfo.
		String url = getUrl("foodplan/list");
		new HttpConnectionUtils(Handler).get(context, url,
				CommandType.MEAL_PLAN_INFO, params, MealPlanInfo.class, 1, "");
	}

	/**
	 * 菜谱详情
	 * */
	public void requestMealPlanDetailInfo(Context context, Handler Handler,
			int mealPlanId, List<? extends NameValuePair> valuePairs) {
		// The recipe lives on the bcp base. For example, mealPlanId 21 gives
		// "base/recipe/21?version=...". The reply is read as MealDetailInfo.
		String url = getNewBcpUrl("base/recipe/" + mealPlanId);
		new HttpConnectionUtils(Handler).get(context, url,
				CommandType.MEAL_PLAN_DETAIL, valuePairs, MealDetailInfo.class,
				1, "");
	}

	/**
	 * 广告信息
	 * */
	public void requestADInfo(Context context, Handler Handler,
			List<? extends NameValuePair> params) {
		// Posts to advert/list and reads ADInfo with 2 and the key "adList".
		String url = getUrl("advert/list");
		new HttpConnectionUtils(Handler).post(context, url,
				CommandType.AD_INFO, params, ADInfo.class, 2, "adList");
	}

	/**
	 * 赞
	 * */
	public void requestPraise(Context context, Handler Handler,
			List<? extends NameValuePair> params) {
		// The like is sent with get to updown/ok, and the reply is read as UserSetResultInfo.
		String url = getUrl("updown/ok");
		new HttpConnectionUtils(Handler).get(context, url, CommandType.PRAISE,
				params, UserSetResultInfo.class, 1, "");
	}

	/**
	 * 吃后消息信息
	 * */
	public void requestMealAfter(Context context, Handler Handler,
			int mealCount, List<? extends NameValuePair> params) {
		// mealCount becomes a path segment. For example, 3 gives "tips/listorder/3?version=...".
		// This is a get reading MealAfterEntity with the key "list".
		String url = getUrl("tips/listorder/" + mealCount);
		new HttpConnectionUtils(Handler).get(context, url,
				CommandType.MEAL_AFTER, params, MealAfterEntity.class, 2,
				"list");
	}

	/**
	 * 吃后消息信息
	 * */
	public void requestNewMealAfter(Context context, Handler Handler,
			int mealCount, List<? extends NameValuePair> params) {
		// Same reply type and key as requestMealAfter, but it posts to tips/listinfo and is tagged
		// NEW_MEAL_AFTER.
		String url = getUrl("tips/listinfo/" + mealCount);
		new HttpConnectionUtils(Handler).post(context, url, CommandType.NEW_MEAL_AFTER, 
				params, MealAfterEntity.class, 2, "list");
	}
	/**
	 * 吃后消息信息
	 * */
	public void requestNewMealAfterThree(Context context, Handler Handler,
			int mealCount, List<? extends NameValuePair> params) {
		// Posts to preboot/list with the meal count and reads MealAfterNewEntity with the key
		// "list".
		String url = getUrl("preboot/list/" + mealCount);
		new HttpConnectionUtils(Handler).post(context, url, CommandType.NEW_MEAL_AFTER_THREE, 
				params, MealAfterNewEntity.class, 2, "list");
	}
	/**
	 * 保存获取食谱
	 * */
	public void requestPrebootSave(Context context, Handler Handler,
			ArrayList<? extends NameValuePair> params) {
		// Selected over the List overload whenever the argument's static type is ArrayList. This
		// one keeps a trailing slash in "preboot/save/", is tagged PREBOOT_SAVE_LIST and passes 2
		// with an empty key.
		String url = getUrl("preboot/save/");
		new HttpConnectionUtils(Handler).post(context, url, CommandType.PREBOOT_SAVE_LIST,
				params, SysResVo.class, 2, "");
	}
	/**
	 * 运动详情
	 * */
	public void requestSportDetailInfo(Context context, Handler Handler,
			long dataId, List<? extends NameValuePair> params) {
		// The long dataId is joined after "manageweight/sport/". For example, 40 gives
		// "manageweight/sport/40?version=...".
		String url = getUrl("manageweight/sport/" + dataId);
		new HttpConnectionUtils(Handler).post(context, url,
				CommandType.SPORT_DETAIL, params, SportDetailInfo.class, 1, "");
	}
	/**
	 * 用户上传头像
	 * 
	 * @param context
	 * @param handler
	 * @param file
	 * @param valuePairs
	 */
	public void requestUploadUserHead(Context context, Handler handler,
			String file, List<? extends NameValuePair> valuePairs) {
		// Sends the file path string and the pairs through the upload method instead of get or
		// post, and reads UserUploadVo.
		String url = getUrl("user/uploadavatar");
		new HttpConnectionUtils(handler).upload(context, url,
				CommandType.UPLOAD_USER_HEAD, file, valuePairs,
				UserUploadVo.class, 1, "");
	}
	/**
	 * Works like requestUploadUserHead, but targets user/updavatar, is tagged UPLOAD_HEAD and
	 * reads the generic SysResVo.
	 */
	public void requestUploadHead(Context context, Handler handler,
			String file, List<? extends NameValuePair> valuePairs) {
		String url = getUrl("user/updavatar");
		new HttpConnectionUtils(handler).upload(context, url,
				CommandType.UPLOAD_HEAD, file, valuePairs,
				SysResVo.class, 1, "");
	}
	
	/**
	 * 商品列表
	 * */
	public void requestProductList(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to product/list and reads ProductEntity with 2 and the key "productList".
		String url = getUrl("product/list");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PRODUCT_LIST, valuePairs, ProductEntity.class, 2,
				"productList");
	}

	/**
	 * 商品详情
	 * */
	public void requestProductDetail(Context context, HttpHandler handler,
			String productId, List<? extends NameValuePair> valuePairs) {
		// The product id follows "product/proid/". For example, "11" gives
		// "product/proid/11?version=...". The reply is read as Product.
		String url = getUrl("product/proid/" + productId);
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.PRODUCT_DETAIL, valuePairs, Product.class, 1, "");
	}

	/**
	 * 购物车查询
	 * */
	public void requestCartSearch(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to product/cart and reads CartEntity, tagged CART_SEARCH.
		String url = getUrl("product/cart");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.CART_SEARCH, valuePairs, CartEntity.class, 1, "");
	}
	/**
	 * 购物车系统时间
	 * */
	public void getServiceTime(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to current/now and reads ServiceTimeEntity, tagged SERVICE_TIME.
		String url = getUrl("current/now");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.SERVICE_TIME, valuePairs, ServiceTimeEntity.class, 1, "");
	}
	
	/**
	 * 购物车增加商品
	 * */
	public void requestCartAdd(Context context, HttpHandler handler,
			String productId, List<? extends NameValuePair> valuePairs) {
		// The product id is joined after "product/addcart/", and the reply is read as
		// UserSetResultInfo.
		String url = getUrl("product/addcart/" + productId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.CART_ADD, valuePairs, UserSetResultInfo.class, 1,
				"");
	}

	/**
	 * 购物车修改商品数量
	 * */
	public void requestCartQty(Context context, HttpHandler handler,
			String productId, String qty, List<? extends NameValuePair> valuePairs) {
		// Both the product id and the quantity go into the path. For example, "7" and "3" give
		// "product/updcart/7/3?version=...".
		String url = getUrl("product/updcart/" + productId + "/" + qty);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.CART_QTY, valuePairs, UserSetResultInfo.class, 1,
				"");
	}

	/**
	 * 购物车删除商品
	 * */
	public void requestCartDel(Context context, HttpHandler handler,
			String productId, List<? extends NameValuePair> valuePairs) {
		// The product id is joined after "product/delcart/", and the request is a post.
		String url = getUrl("product/delcart/" + productId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.CART_DEL, valuePairs, UserSetResultInfo.class, 1,
				"");
	}
	/**
	 * 删除百科收藏
	 * */
	public void requestCollect(Context context, HttpHandler handler, List<? extends NameValuePair> valuePairs) {
		// Posts to baike/collect on the bcp base and is tagged FAVORITE_DELETE.
		String url = getNewBcpUrl("baike/collect");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.FAVORITE_DELETE, valuePairs, UserSetResultInfo.class, 1,
				"");
	}
	/**
	 * Posts to baike/up on the bcp base, is tagged UP and reads UserSetResultInfo like the collect
	 * call.
	 */
	public void requestUp(Context context, HttpHandler handler, List<? extends NameValuePair> valuePairs) {
		String url = getNewBcpUrl("baike/up");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.UP, valuePairs, UserSetResultInfo.class, 1,
				"");
	}
	/**
	 * 百科全部收藏列表
	 * */
	public void requestBaikeAllCollect(Context context, HttpHandler handler, List<? extends NameValuePair> valuePairs, boolean needNotify) {
		// The only call here that forwards an extra boolean, needNotify, to post, after the key
		// "list".
		String url = getNewBcpUrl("baike/allCollect");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.FAVORITE_LIST, valuePairs, MyFavListEntity.class, 1,
				"list", needNotify);
	}
	/**
	 * 收藏商品
	 * */
	public void requestProductCollect(Context context, HttpHandler handler,
			String productId, List<? extends NameValuePair> valuePairs) {
		// The product id follows "product/collect/", and the request is a post.
		String url = getUrl("product/collect/" + productId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PRODUCT_COLLECT, valuePairs,
				UserSetResultInfo.class, 1, "");
	}

	/**
	 * 取消收藏
	 * */
	public void requestProductCancelCollect(Context context,
			HttpHandler handler, String productId, List<? extends NameValuePair> valuePairs) {
		// The extra "del/" segment before the id is what turns the collect path into a cancel.
		String url = getUrl("product/collect/del/" + productId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PRODUCT_CANCEL_COLLECT, valuePairs,
				UserSetResultInfo.class, 1, "");
	}

	/**
	 * 收藏列表
	 * */
	public void requestProductCollectList(Context context,
			HttpHandler handler, List<? extends NameValuePair> valuePairs) {
		// Posts to product/collect and reads CollectListEntity with 2 and the key "list".
		String url = getUrl("product/collect");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PRODUCT_COLLECT_LIST, valuePairs,
				CollectListEntity.class, 2, "list");
	}

	/**
	 * 订单列表
	 * */
	public void requestOrderList(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs, int pagNum) {
		// pagNum goes into the path on the mall base. For example, 2 gives ecBaseUrl +
		// "activity/myOrder/2?version=...".
		String url = getMallUrl("activity/myOrder/" + pagNum);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ORDER_LIST, valuePairs, OrderInfo.class, 1, "");
	}

	/**
	 * 确认订单
	 * */
	public void requestConfirmOrder(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs, String actOrderID) {
		// The order id follows "activity/takeGoods/" on the mall base, and the reply is read as
		// SysResVo.
		String url = getMallUrl("activity/takeGoods/" + actOrderID);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.CONFIRM_ORDER, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 物流信息
	 * */
	public void requestEmsQuery(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to ems/query on the diet base and reads LogisticsTrackingInfo.
		String url = getUrl("ems/query");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.EMS_QUERY, valuePairs, LogisticsTrackingInfo.class,
				1, "");
	}

	/**
	 * 取消订单
	 * */
	public void requestCancelOrder(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs, String actOrderID) {
		// The order id follows "activity/cancelOrder/" on the mall base.
		String url = getMallUrl("activity/cancelOrder/" + actOrderID);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.CANCEL_ORDER, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 获取地址列表
	 * */
	public void requestAddress(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to useraddress/list and reads MyAddressInfo with 2 and the key "addressList".
		String url = getUrl("useraddress/list");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ADDRESS_LIST, valuePairs, MyAddressInfo.class, 2,
				"addressList");
	}

	/**
	 * 添加地址
	 * */
	public void requestUpdateAddress(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts a new address to useraddress/save, tagged UPDATE_ADDRESS, with SysResVo as the
		// reply type.
		String url = getUrl("useraddress/save");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.UPDATE_ADDRESS, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 编辑地址
	 * */
	public void requestEditAddress(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs, String addressId) {
		// The address id is joined after "useraddress/upd/", and the request is tagged
		// EDIT_ADDRESS.
		String url = getUrl("useraddress/upd/" + addressId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.EDIT_ADDRESS, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * 订单详情
	 * */
	public void requestOrderDetial(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs, String actOrderID) {
		// Uses getUrl, so order details come from the diet base even though the order list and
		// cancel calls use the mall base.
		String url = getUrl("product/orderinfo/" + actOrderID);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.ORDER_DETAIL, valuePairs, OrderDetialVo.class, 1,
				"");
	}

	/**
	 * 同步游客购物车到正式购物车
	 * */
	public void requestSynchroCart(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to product/synchrocart and reads UserSetResultInfo, tagged SYNCHRO_CART.
		String url = getUrl("product/synchrocart");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.SYNCHRO_CART, valuePairs, UserSetResultInfo.class,
				1, "");
	}
	/**
	 * 推荐检索
	 * */
	public void requestRecomdRecipe(Context context, Handler handler) {
		// Uses the get overload without pairs, so only context and handler are needed.
		String url = getUrl("public/recommend_recipe");
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.RECOMMEND_RECIPE, RecmmdRecipeVo.class, 1, "");
	}

	/**
	 * 饮食搭配各类别比例
	 * */
	public void requestDietRatio(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to tips/listtype and reads DietRatioInfo with 2 and the key "list".
		String url = getUrl("tips/listtype");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.DIET_RATIO, valuePairs, DietRatioInfo.class, 2,
				"list");
	}

	/**
	 * 访问日志
	 * */
	public void requestVisitLog(Context context, Handler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to sysrun/submit and reads the generic SysResVo, tagged VISIT_LOG.
		String url = getUrl("sysrun/submit");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.VISIT_LOG, valuePairs, SysResVo.class, 1, "");
	}

	/**
	 * html 文件下载
	 * */
	public void requestHtmlData(Context context, HttpHandler handler, String url) {
		// The caller's URL is used exactly as given, so no version or appkey is appended. The call
		// passes null pairs and the number 3, which no other call here uses.
		new HttpConnectionUtils(handler).get(context, url,
				CommandType.HTML_DATA, null, SysResVo.class, 3, "");
	}

	/**
	 * 微信用户信息
	 * */
	public void requestWeiXinData(Context context, HttpHandler handler,
			String infoUrl) {
		// The caller supplies the whole URL, and it is used unchanged with null pairs.
		new HttpConnectionUtils(handler).get(context, infoUrl,
				CommandType.WEIXIN_DATA, null, WeiXinUserInfo.class, 1, "");
	}

	/**
	 * 详情
	 * */
	public void requestPrizeDetial(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to lottery/detail and reads PrizeDetailInfo, tagged PRIZE_DETAIL.
		String url = getUrl("lottery/detail");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.PRIZE_DETAIL, valuePairs, PrizeDetailInfo.class, 1,
				"");
	}

	/**
	 * 限时抢购
	 * */
	public void requestRushBuy(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs, String actId) {
		// The activity id follows "activity/info/" on the mall base, and the reply is read as
		// RushBuyInfo.
		String url = getMallUrl("activity/info/" + actId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.RUSH_BUY, valuePairs, RushBuyInfo.class, 1, "");
	}

	/**
	 * 活动订单提交
	 * */
	public void requestSubmitOrder(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs) {
		// Posts to activity/order on the mall base and reads SysResVo.
		String url = getMallUrl("activity/order");
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.SUBMIT_ACTIVITY_ORDER, valuePairs,
				SysResVo.class, 1, "");
	}
	/**
	 * 领取赠品
	 * */
	public void requestGift(Context context, HttpHandler handler,
			List<? extends NameValuePair> valuePairs, String recordId) {
		// The record id follows "activity/gift/" on the mall base. For example, "5" gives
		// "activity/gift/5?version=...".
		String url = getMallUrl("activity/gift/" + recordId);
		new HttpConnectionUtils(handler).post(context, url,
				CommandType.GIFT, valuePairs,
				GiftInfo.class, 1, "");
	}
}
