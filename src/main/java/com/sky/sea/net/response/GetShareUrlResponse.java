/*
 * Holds share data parsed from JSON with Gson: a link, its text, type, form, intro, two image
 * strings and a list of nested image entries. Two static parsers turn a JSON string into either a
 * list or a single object. Both return null on null input or on any parse exception, after
 * printing its stack trace. The accessors then read and write the fields.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetShareUrlResponse implements Serializable {
	private static final long serialVersionUID = 1L;
    private String shareurl;
	private String shareform;
	 private String sharetype;
	 private String sharetext;
	 private String maximage;
	 private String minimage;

	 public static List<GetShareUrlResponse> getclazz(String json) {
	        if(json == null) {
	            return null;
	        }
	        try {
	            //通用方法
	            List<GetShareUrlResponse> content = new Gson().fromJson(json,new TypeToken<List<GetShareUrlResponse>>(){}.getType());
	            return content;
	        } catch (Exception e) {
	            e.printStackTrace();
	            return null;
	        }
	    }

	 public static GetShareUrlResponse getclazz2(String json) {
	        if(json == null) {
	            return null;
	        }
	        try {
	            // Expects a JSON object; passing an array string makes Gson throw, which the catch
	            // turns into null.
	            return new Gson().fromJson(json,GetShareUrlResponse.class);
	        } catch (Exception e) {
	            e.printStackTrace();
	            return null;
	        }
	    }



	 public List<Itemimage> getItemimage() {
		return itemimage;
	}



	 public String getMaximage() {
		return maximage;
	}



	 public String getMinimage() {
		return minimage;
	}



	 public String getShareform() {
		return shareform;
	}



	 public String getShareintro() {
		return shareintro;
	}



	 public String getSharetext() {
		return sharetext;
	}



	 public String getSharetype() {
		return sharetype;
	}



	 public String getShareurl() {
		return shareurl;
	}



	 public void setItemimage(List<Itemimage> itemimage) {
		this.itemimage = itemimage;
	}



	 public void setMaximage(String maximage) {
		this.maximage = maximage;
	}



	 public void setMinimage(String minimage) {
		this.minimage = minimage;
	}



	 public void setShareform(String shareform) {
		this.shareform = shareform;
	}



	 public void setShareintro(String shareintro) {
		this.shareintro = shareintro;
	}



	 public void setSharetext(String sharetext) {
		this.sharetext = sharetext;
	}



	 public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}



	 public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}



	 /**
	  * These are ordinary fields despite sitting below the accessors; Gson fills them by name like
	  * the rest.
	  */
	 private List<Itemimage> itemimage;
	 private String shareintro; 
	    

	    
	 /**
	  * Each entry wraps one image string; being a non-static inner class, creating one in code
	  * needs an enclosing GetShareUrlResponse instance.
	  */
	 public class Itemimage implements Serializable {

		 private String image;

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		@Override
		public String toString() {
			return "Itemimage{" +
					"image='" + image + '\'' +
					'}';
		}
	 }

	/**
	 * The itemimage list prints through List.toString, which calls Itemimage.toString for each
	 * entry inside the quotes.
	 */
	@Override
	public String toString() {
		return "GetShareUrlResponse{" +
				"sharetype='" + sharetype + '\'' +
				", shareurl='" + shareurl + '\'' +
				", sharetext='" + sharetext + '\'' +
				", itemimage='" + itemimage + '\'' +
				", minimage='" + minimage + '\'' +
				", maximage='" + maximage + '\'' +
				", shareform='" + shareform + '\'' +
				'}';
	}
}
