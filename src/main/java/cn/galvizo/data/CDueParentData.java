/*
 * Holds two end-date strings and a list of CDueData items read from an experiences array.
 * setExperiences(JSONObject) does the list parsing for the constructor.
 */
package cn.galvizo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDueParentData implements Serializable {
	private static final long serialVersionUID = 100000111L;
	private String l1EndDate;
	private String l2EndDate;
	private List<CDueData> experiences;

	public CDueParentData(){

	}
	public CDueParentData(JSONObject data){
		// data must not be null. A JSONException from getString skips the rest, leaving
		// experiences null.
		try {
			if (data.has("l1EndDate")) {
				this.l1EndDate = data.getString("l1EndDate");
			}			
			if (data.has("l2EndDate")) {
				this.l2EndDate = data.getString("l2EndDate");
			}
			setExperiences(data);
		} catch (JSONException e) {

		}
	}

	public String getL1EndDate() {
		return l1EndDate;
	}

	public void setL1EndDate(String l1EndDate) {
		this.l1EndDate = l1EndDate;
	}

	public String getL2EndDate() {
		return l2EndDate;
	}

	public void setL2EndDate(String l2EndDate) {
		this.l2EndDate = l2EndDate;
	}

	public List<CDueData> getExperiences() {
		return experiences;
	}

	public void setExperiences(List<CDueData> experiences) {
		this.experiences = experiences;
	}

	/**
	 * The list is reused and cleared, then one CDueData is appended per element. A non-object
	 * element throws and ends the loop, so for three elements whose second is a number the list
	 * keeps one item. Without the key, the list is left as it was.
	 */
	public void setExperiences(JSONObject data) {
		if (data.has("experiences")) {
			if (experiences == null) {
				experiences = new ArrayList<CDueData>();
			}
			if (experiences.size() > 0) {
				experiences.clear();
			}
			try {
				JSONArray arr = data.getJSONArray("experiences");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject temp = arr.getJSONObject(i);
					experiences.add(new CDueData(temp));
				}
			} catch (JSONException e) {

			}
		}
	}
}
