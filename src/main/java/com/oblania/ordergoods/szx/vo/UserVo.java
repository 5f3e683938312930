/*
 * Serializable holder for the logged-in account's settings, such as ids, service address, ordering
 * limits, price visibility, stock and upgrade info, filled by Gson from a response. Two fields
 * read JSON keys other than their own names: orgaid fills id and loginhome fills loginType. Field
 * initializers give defaults that stay in place when a key is missing from the JSON, because Gson
 * builds the object through the implicit no-argument constructor. The nested Version type carries
 * the Android upgrade bounds, update text and install file URL.
 */
package com.oblania.ordergoods.szx.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserVo implements Serializable {

	/**
	 * The serialization id is pinned so serialized instances stay readable after compatible field
	 * changes. Changing it makes older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 5079062444821591012L;

	/**
	 * Gson fills this from the JSON key orgaid, not id.
	 */
	@SerializedName("orgaid")
	private String id;
	private String supplierId;
	private String serviceUrl;
	/**
	 * Gson fills this from the JSON key loginhome.
	 */
	@SerializedName("loginhome")
	private int loginType;
	private String portrait;
	private int isTempUser;
	/**
	 * Starts at 1, which stays when the response leaves the key out.
	 */
	private int FGroupType = 1;
	private String userName;
	// 推送ID
	private String FJPushID;
	private int FPriceOnVipShow;
	private int FOrgaBranchID;

	public String getFJPushID() {
		return FJPushID;
	}

	public void setFJPushID(String FJPushID) {
		this.FJPushID = FJPushID;
	}

	public String getFHomePageImageUrl() { return FHomePageImageUrl; }

	public void setFHomePageImageUrl(String FHomePageImageUrl) { this.FHomePageImageUrl = FHomePageImageUrl; }

	public int getFPriceOnVipShow() {
		return FPriceOnVipShow;
	}

	public void setFPriceOnVipShow(int FPriceOnVipShow) {
		this.FPriceOnVipShow = FPriceOnVipShow;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public int getFOrgaBranchID() {
		return FOrgaBranchID;
	}

	public void setFOrgaBranchID(int FOrgaBranchID) {
		this.FOrgaBranchID = FOrgaBranchID;
	}

	private String FAllowOrderTimeRange;
	public String getFAllowOrderTimeRange() {
		return FAllowOrderTimeRange;
	}
	public void setFAllowOrderTimeRange(String FAllowOrderTimeRange) {
		this.FAllowOrderTimeRange = FAllowOrderTimeRange;
	}

	/**
	 * Starts at 4, which stays when the response leaves the key out.
	 */
	private int FXcxPayMentUseWx = 4;
	public int getFXcxPayMentUseWx() {
		return FXcxPayMentUseWx;
	}
	public void setFXcxPayMentUseWx(int FXcxPayMentUseWx) {
		this.FXcxPayMentUseWx = FXcxPayMentUseWx;
	}

	private String FParaList = "";
	/**
	 * Returns an empty string in place of null, so callers get a usable string even after
	 * setFParaList(null).
	 */
	public String getFParaList() { return FParaList==null?"":FParaList;}
	public void setFParaList(String FParaList) { this.FParaList = FParaList; }

	//仓库
	private int FStockID;
	public int getFStockID() { return FStockID; }
	public void setFStockID(int FStockID) { this.FStockID = FStockID; }

	private int FZpMustSelect;
	public int getFZpMustSelect() {
		return FZpMustSelect;
	}
	public void setFZpMustSelect(int FZpMustSelect) {this.FZpMustSelect = FZpMustSelect;
	}
	//最小订货金额
	private String FMinOrderAmount;
	/**
	 * The minimum order amount and the two minimum quantities below are kept as strings as
	 * received. Any numeric comparison needs them parsed first.
	 */
	public String getFMinOrderAmount() { return FMinOrderAmount; }
	public void setFMinOrderAmount(String FMinOrderAmount) { this.FMinOrderAmount = FMinOrderAmount; }//最小订货件数
	private String FMinOrderAuxQty;
	public String getFMinOrderAuxQty()  { return FMinOrderAuxQty; }
	public void setFMinOrderAuxQty(String FMinOrderAuxQty) { this.FMinOrderAuxQty = FMinOrderAuxQty; }//最小订货数量
	private String FMinOrderQty;
	public String getFMinOrderQty() { return FMinOrderQty; }
	public void setFMinOrderQty(String FMinOrderQty) { this.FMinOrderQty = FMinOrderQty; }

	private int FActionPreSend;
	public int getFActionPreSend() { return FActionPreSend; }
	public void setFActionPreSend(int FActionPreSend) { this.FActionPreSend = FActionPreSend; }

	//绑定客户经理
	private String FRecommerID;
	public String getFRecommerID() { return FRecommerID; }
	public void setFRecommerID(String FRecommerID) { this.FRecommerID = FRecommerID; }

	//升级
	private Version FAppVer;
	/**
	 * Stays null when the response had no version object, since this field has no initializer.
	 */
	public Version getFAppVer() { return FAppVer; }

	//强制客户修改密码
	private int FMustModifyPwd;
	public int getFMustModifyPwd() { return FMustModifyPwd; }
	public void setFMustModifyPwd(int FMustModifyPwd) { this.FMustModifyPwd = FMustModifyPwd; }

	public void setFAppVer(Version FAppVer) { this.FAppVer = FAppVer; }
	private int FHidePrice;
	public int getFHidePrice() { return FHidePrice; }
	public void setFHidePrice(int FHidePrice) { this.FHidePrice = FHidePrice; }

	private int FUseTableInput;
	public int getFUseTableInput() { return FUseTableInput; }
	public void setFUseTableInput(int FUseTableInput) { this.FUseTableInput = FUseTableInput; }

	private int InputQtyBtnVisible;
	public int getInputQtyBtnVisible() {
		return InputQtyBtnVisible;
	}
	public void setInputQtyBtnVisible(int inputQtyBtnVisible) {
		InputQtyBtnVisible = inputQtyBtnVisible;
	}

	//微信小程序ID
	private String FXcxProgID;
	public String getFXcxProgID() { return FXcxProgID; }
	public void setFXcxProgID(String FXcxProgID) { this.FXcxProgID = FXcxProgID; }

	private String FHomePageImageUrl;
	private String FLogoImageUrl;
	//登录首页头像图标路径
	public String getFLogoImageUrl() { return FLogoImageUrl; }
	public void setFLogoImageUrl(String FLogoImageUrl) { this.FLogoImageUrl = FLogoImageUrl; }

	public int getIsTempUser() {
		return isTempUser;
	}

	public void setIsTempUser(int isTempUser) {
		this.isTempUser = isTempUser;
	}

	public int getFGroupType() {
		return FGroupType;
	}

	public void setFGroupType(int FGroupType) {
		this.FGroupType = FGroupType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * Android upgrade data: the highest and lowest version numbers, the text shown for the update,
	 * and the install file URL.
	 */
	public static class Version implements Serializable{
		private int FAndriodMax;
		private String FAndriodUpdateTxt;
		private int FAndriodMin;
		private String FAndriodInstallFileUrl;

		public String getFAndriodUpdateTxt() {
			// Replaces a null text with an empty string and stores it, so this call and later ones
			// return the empty string and not null.
			if (FAndriodUpdateTxt == null) {
				FAndriodUpdateTxt = "";
			}

			return FAndriodUpdateTxt;
        }

		public void setFAndriodUpdateTxt(String FAndriodUpdateTxt) {
			this.FAndriodUpdateTxt = FAndriodUpdateTxt;
		}
		public int getFAndriodMax() {
			return FAndriodMax;
		}

		public void setFAndriodMax(int FAndriodMax) {
			this.FAndriodMax = FAndriodMax;
		}

		public int getFAndriodMin() {
			return FAndriodMin;
		}

		public void setFAndriodMin(int FAndriodMin) {
			this.FAndriodMin = FAndriodMin;
		}

		public String getFAndriodInstallFileUrl() { return FAndriodInstallFileUrl; }
		public void setFAndriodInstallFileUrl(String FAndriodInstallFileUrl) { this.FAndriodInstallFileUrl = FAndriodInstallFileUrl; }

	}
	/**
	 * Static accessor for the pinned serialization id.
	 */
	public static long getSerialVersionUID() {
		return UserVo.serialVersionUID;
	}
}
