/*
 * Holds the server base URLs and the full endpoint URLs that the client calls, each made by
 * appending an action path to a base. The bases come from JVM system properties, with built-in
 * defaults, and are read once when the class initializes. During that same initialization every
 * endpoint string is concatenated from the shop base. Callers read these static fields directly,
 * and no method here sends a request.
 */
package com.example.shanghuoclient.utils;

public class Constants {
	/**
	 * This is read only at class initialization, so setting the shanghuo.url property afterwards
	 * changes neither this value nor any endpoint below. It must stay declared above them: static
	 * fields initialize in textual order, and from a later position the endpoints would
	 * concatenate null.
	 */
	public final static String HTTP_URL_SHOP = System.getProperty("shanghuo.url", "http://203.0.113.10:9000/shanghuo");// 通用HTTP接口地址

	/**
	 * This comes from the shanghuo.goods.url property with its own default, and none of the
	 * endpoint strings in this class are built from it.
	 */
	public final static String HTTP_URL_GOODS = System.getProperty("shanghuo.goods.url", "http://203.0.113.74:9000/shanghuo");// 商品分类接口地址

	/**
	 * Public, static and non-final, so a single value starting at zero is shared and writable by
	 * every class that references it.
	 */
	public static int itemp = 0;

	/**
	 * Endpoint fields are not final, so other code may reassign them at runtime. Each is built as
	 * the shop base followed by its path; with the default base, this one becomes that base plus
	 * "/client/coupon/getClientCoupon.action".
	 */
	public static String YOUHUI = HTTP_URL_SHOP + "/client/coupon/getClientCoupon.action";

	public static String GOUWU_MAIN = HTTP_URL_SHOP + "/client/c_shoppingCart/getShoppingCartListByUserId.action";

	public static String ADD_GOODES = HTTP_URL_SHOP + "/client/c_shoppingCart/addShoppingCartByUserId.action";

	public static String ADDORDERUSERID = HTTP_URL_SHOP + "/client/c_order/addOrderUserId.action";

	public static String MERCHANTLISTBYNEARBY = HTTP_URL_SHOP
                + "/client/merchant/getMerchantListByNearby.action";

	public static String UPDATA_GOODES_NUMBER = HTTP_URL_SHOP
                + "/client/c_shoppingCart/updateShoppingCartByUserId.action";

	public static String DELETE_GOODES = HTTP_URL_SHOP
                + "/client/c_shoppingCart/deleteShoppingCartById.action";

	public static String GETGOODSLISTBYPAGE = HTTP_URL_SHOP
                + "/client/goods/getGoodsListByPage.action";

	public static String GET_ADDR_LIST = HTTP_URL_SHOP
                + "/client/customer/getAddressListByUserId.action";

	public static String UPDATE_DEFAULT_ADDR = HTTP_URL_SHOP
                + "/client/customer/setDefaultAddressById.action";

	public static String DELETE_ADDR = HTTP_URL_SHOP
                + "/client/customer/deleteAddressById.action";

	public static String UPDATE_ADDR = HTTP_URL_SHOP
                + "/client/customer/updateAddressById.action";

	public static String ADD_ADDR = HTTP_URL_SHOP
                + "/client/customer/addAddressByUserId.action";

	public static String GET_ALL_STORY_LIST = HTTP_URL_SHOP
                + "/client/c_likes/getLikesPage.action";

	/**
	 * This resolves to the same URL as GET_MY_ORDER, but the two are separate fields, so
	 * reassigning one does not change the other.
	 */
	public static String RECIPIENTORDER = HTTP_URL_SHOP + "/client/c_order/getRecipientOrderListByPage.action";

	public static String STU_LOGIN = HTTP_URL_SHOP
                + "/client/course/addCustomerCourseListByUserId.action";

	public static String QUERY_STU_INFO = HTTP_URL_SHOP
                + "/client/courseList/getCourseList.action";

	/**
	 * This holds the same URL as SELECT_LIKE_STORY_LIST, and each field can be changed on its own.
	 */
	public static String GUSHILIKESPAGE = HTTP_URL_SHOP + "/client/c_likes/getLikesPageByUserId.action";

	public static String GUSHIByLikes = HTTP_URL_SHOP + "/client/c_likes/getLikesShareListByLikesId.action";

	public static String ADDORDERBYRECIPIENT = HTTP_URL_SHOP + "/client/c_order/addOrderByRecipientId.action";

	public static String STORYRELEASE = HTTP_URL_SHOP + "/client/c_likes/issueLikesById.action";

	public static String ZANANDLIKESSHARE = HTTP_URL_SHOP + "/client/c_likes/addLikesShareByUserId.action";

	public static String ADD_NEW_STORY = HTTP_URL_SHOP
                + "/client/c_likes/addLikesByUserId.action";

	public static String SELECT_LIKE_STORY_LIST = HTTP_URL_SHOP
                + "/client/c_likes/getLikesPageByUserId.action";

	public static String CANCLE_BUNDLE_STORY = HTTP_URL_SHOP
                + "/client/course/deleteCustomerCourseListById.action";

	public static String CANCLE_DIANZAN = HTTP_URL_SHOP
                + "/client/c_likes/cancelLikesShareById.action";

	public static String EDIT_GOODES_NUMBER = HTTP_URL_SHOP
                + "/client/c_shoppingCart/modifyShoppingCartAmountById.action";

	public static String GET_MY_ORDER = HTTP_URL_SHOP
                + "/client/c_order/getRecipientOrderListByPage.action";

	public static String NOT_GET_ORDER_LIST = HTTP_URL_SHOP
                + "/client/c_order/getNoOrderListByPage.action";

	public static String GET_FADAN_LIST = HTTP_URL_SHOP
                + "/client/c_order/getOrderListByPage.action";

	public static String GET_ZHIFUBAO_LIST = HTTP_URL_SHOP
                + "/client/alipay/getAlipayInfo.action";

	public static String ADD_ZHIFUBAO = HTTP_URL_SHOP
                + "/client/alipay/saveOrUpdateAlipayInfo.action";

	public static String GET_MONERY_POST = HTTP_URL_SHOP
                + "/client/drawcash/applyDrawCash.action";

	public static String RELIEVE_ZHIFUBAO = HTTP_URL_SHOP
                + "/client/alipay/deleteAlipayInfoById.action";

	public static String DELETE_ORDER = HTTP_URL_SHOP
                + "/client/c_order/deleteOrderById.action";

	public static String CONFIRG_ORDER = HTTP_URL_SHOP
                + "/client/c_order/issueOrderById.action";

}
