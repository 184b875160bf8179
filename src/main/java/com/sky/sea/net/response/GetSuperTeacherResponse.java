/*
 * Holds one teacher profile decoded from JSON: user id, photo, nickname, occupation, intro, grade
 * and creation time, all kept as strings. Two static parsers turn response text into a single
 * instance or a list by passing it to a SuspendedCallbackTask. They report a null input or a
 * failed parse by returning null rather than throwing, so every caller has to null-check the
 * result. The class is Serializable with a fixed version id.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSuperTeacherResponse implements Serializable{

	/**
	 * Fixed at 1L; changing it stops Java serialization from reading instances written with the
	 * old value.
	 */
	private static final long serialVersionUID = 1L;
	private String userid;
	private String photo;
	private String nickname;
	private String occupation;
	private String intro;
	private String grade;
	private String createtime;

	
	 /**
	  * A null input returns null before the parser is built. An empty string is not screened and
	  * goes to the parser. Any exception is only printed, and the method then returns null.
	  */
	 public static GetSuperTeacherResponse getclazz(String t){
			
			if(t==null){
				return null;
			}
			GetSuperTeacherResponse clazz=null;
			try {
				SuspendedCallbackTask gson=new SuspendedCallbackTask();
				clazz = gson.fromJson(t, GetSuperTeacherResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return clazz;
		}
		
	    /**
	     * Parses a JSON array. The anonymous TypeToken subclass captures
	     * List<GetSuperTeacherResponse>, so the element type survives generic erasure. On any
	     * exception the result is set back to null, so a caller gets either the parsed list or
	     * null.
	     */
	    public static List<GetSuperTeacherResponse> getclazz2(String t){
			if(t==null){
				return null;
			}
			List<GetSuperTeacherResponse> clazz=null;
			try {
				SuspendedCallbackTask gson=new SuspendedCallbackTask();
				clazz=new ArrayList<GetSuperTeacherResponse>();
				clazz=gson.fromJsonByType(t, new TypeToken<List<GetSuperTeacherResponse>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
				clazz=null;
			}
			return clazz;
		}
    
	public String getCreatetime() {
		return createtime;
	}


	public String getGrade() {
		return grade;
	}


	public String getIntro() {
		return intro;
	}


	public String getNickname() {
		return nickname;
	}


	public String getOccupation() {
		return occupation;
	}


	public String getPhoto() {
		return photo;
	}


	public String getUserid() {
		return userid;
	}


	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}


	public void setGrade(String grade) {
		this.grade = grade;
	}


	public void setIntro(String intro) {
		this.intro = intro;
	}


	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}


	public void setPhoto(String photo) {
		this.photo = photo;
	}


	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Prints createtime before intro and grade, which is not the order the fields are declared in;
	 * unset fields print as "null".
	 */
	@Override
	public String toString() {
		return "GetSuperTeacherResponse [userid=" + userid + ", photo=" + photo + ", nickname=" + nickname
				+ ", occupation=" + occupation + ", createtime=" + createtime + ", intro=" + intro + ", grade=" + grade
				+ "]";
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
