/*
 * Plain data holder for one item: an id plus title, category, image, sound, actual sound and video
 * file, all kept as unchecked strings. Each constructor fills a longer leading run of the same
 * fields, and anything not passed stays null, or 0 for the id, until its setter is called.
 */
package com.quaneRel;

public class Details {
	 /**
	  * Fields have package access, so classes in com.quaneRel can read or write them directly
	  * without the accessors.
	  */
	 int Id;
	 
	 String Title;
	 String Category;
	 String Image;
	 String Sound;
	 String Actual_Sound;
	 /**
	  * No constructor takes this value; it can only be filled through setVideo_file.
	  */
	 String video_file;

	public String getVideo_file() {
		return video_file;
	}
	public void setVideo_file(String video_file) {
		this.video_file = video_file;
	}
	// constructors
	 public Details()
	    {
	    	
	    }
	 public Details(int id) {
			Id = id;
		}
	 public Details(int id,String title) {
			Id = id ;
		    Title= title;
		}
	 public Details(int id,String title,String category) {
		    Id = id;
			Title = title ;
			Category = category ;
		}
	 public Details(int id,String title,String category,String image) {
		 Id = id;
			Title = title;
			Category = category;
			Image = image;
		}
	 public Details(int id,String title,String category,String image,String sound) {
		 Id = id;
			Title = title;
			Category = category;
			Image = image;
			Sound = sound;
		}
	 /**
	  * Only this constructor sets Actual_Sound; video_file is still left null here.
	  */
	 public Details(int id,String title,String category,String image,String sound,String actualsound) {
		 Id = id;
			Title = title;
			Category = category;
			Image = image;
			Sound = sound;
			Actual_Sound=actualsound;
		}
	 
	 /**
	  * The id accessors are spelled getID/setID, unlike the other fields' getters and setters.
	  */
	 public int getID(){
			return this.Id;
		}
		 
		public void setID(int id){
			this.Id = id;
		}
	public void setTitle(String title) {
		Title = title;
	}
	public String getTitle() {
		return Title;
	}
	
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getSound() {
		return Sound;
	}
	public void setSound(String sound) {
		Sound = sound;
	}
	public String getActualSound() {
		return Actual_Sound;
	}
	public void setActualSound(String actualsound) {
		Actual_Sound = actualsound;
	}
	 
}
