/*
 * Plain data holder pairing a Usresult status block with a list of Guarantee repair records;
 * neither inner class has any behaviour. Guarantee implements Serializable and is a non-static
 * inner class, so each instance is tied to an enclosing ReturnRepairs.
 */
package com.sy.client.community.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 专为报修量身定做
 */
public class ReturnRepairs {

	/**
	 * Usresult
	 */
	public Usresult usresult;
	
	/**
	 * guaranteelist
	 */
	public List<Guarantee> guaranteelist;
	
	/**
	 * 定义内部类
	 */
	public class Usresult {
		public String msg;
		public int usresult;
		public String xiaoquID;
		public int iportype;
		public String iportname;
		public String userphone;
	}
	
	/**
	 * 定义内部类
	 */
	public class Guarantee implements Serializable{
		/** ID*/
		public int guaranteeid;
		/** 推送标题*/
		public String Pushtitle;
		/** 推送时间*/
		public String pushtime;
		/** 备注*/
		public String remark;
		/** 维修费用*/
		public String pmMaintenanceCost;
		/** 报修内容*/
		public String pmContent;
		/** 回复内容*/
		public String pmbackContent;
		/** 时间*/
		public String pmtime;
		/** 服务费*/
		public String pmServiceCharges;
		/** 负责人*/
		public String pmPersonal;
		/**图片FtpAddress*/
		public String bmpFtpAddress;
		/** 图片类型*/
		public  int picturesType;
		/** 图片MD5*/
		public String bmMd5;
		/** 状态*/
		public int pmState;

		/**
		 * Fixed stream version id; reading back a Guarantee serialized under a different id fails
		 * with InvalidClassException.
		 */
		private static final long serialVersionUID = 1L;
	}

	

}
