/*
 * Gson data holder for one push message. processCustomMessage builds it with getclazz and reads
 * Type, Content, CreateTime, Url, extra, pushFormat and pushImage to route and render the
 * notification.
 */
package com.sky.sea.push;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class PushMessageResponse  implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Gson maps JSON keys to these field names exactly as written, capitalisation included, so
	 * renaming a field changes which key it reads.
	 */
	private String Id; //数据ID
	private String times;
	private String Content;
	/**
	 * Parsed elsewhere with the pattern yyyy-MM-dd HH:mm:ss; any other shape makes the
	 * notification use the current time.
	 */
	private String	CreateTime;	//"创建日期",datetime
	private String From;
	private String IsRead;
	private String Photo;
	private String Type;
	private String createtimeformat;

	private String extra;
	private	String	Url;
	/**
	 * Read as the strings "1" to "4"; any other value gets the standard layout. It is overwritten
	 * with "1" when pushImage is null or empty.
	 */
	private String pushFormat;//推送消息格式   1标准/2左图/3右图/4大图
	private String pushImage;//推送消息图片

	/**
	 * Returns null for null input or malformed JSON, printing the stack trace in the second case,
	 * so callers must handle a null result.
	 */
	public static PushMessageResponse getclazz(String json) {
		if (json == null)
			return null;
		PushMessageResponse bean = null;
		try {
			bean = new Gson().fromJson(json, PushMessageResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * List form for a JSON array. The TypeToken carries the element type through erasure, and null
	 * handling is the same as in getclazz.
	 */
	public static List<PushMessageResponse> getclazz2(String json) {
		if (json == null)
			return null;
		List<PushMessageResponse> bean = null;
		try {
			bean = new Gson().fromJson(json, (new TypeToken<List<PushMessageResponse>>() {}).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getCreatetimeformat() {
		return createtimeformat;
	}

	public String  getExtra(){
		return  extra;
	}

	public String getFrom() {
		return From;
	}

	public String getId() {
		return Id;
	}

	public String getIsRead() {
		return IsRead;
	}

	public String getPhoto() {
		return Photo;
	}

	public String getPushFormat(){return pushFormat;}

	public String getPushImage(){return pushImage;}

	public String getTimes() {
		return times;
	}

	public String getType() {
		return Type;
	}

	public String getUrl() {
		return Url;
	}

	

	public void setContent(String content) {
		Content = content;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setCreatetimeformat(String createtimeformat) {
		this.createtimeformat = createtimeformat;
	}

	public void setExtra(String e){
		extra=e;
	}

	public void setFrom(String from) {
		From = from;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setIsRead(String isRead) {
		IsRead = isRead;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setPushFormat(String pushFormat){this.pushFormat=pushFormat;}

	public void setPushImage(String pushImage){this.pushImage=pushImage;}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setType(String type) {
		Type = type;
	}

	public void setUrl(String url) {
		Url = url;
	}

	/**
	 * Prints only the first nine fields; extra, Url, pushFormat and pushImage are left out.
	 */
	@Override
	public String toString() {
		return "MessageListResponse [Id=" + Id + ", times=" + times + ", Content=" + Content + ", CreateTime="
				+ CreateTime + ", From=" + From + ", IsRead=" + IsRead + ", Photo=" + Photo + ", Type=" + Type
				+ ", createtimeformat=" + createtimeformat + "]";
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
