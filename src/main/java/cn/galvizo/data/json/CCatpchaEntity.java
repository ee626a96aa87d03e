/*
 * Holds a captcha reply's client id and its image as base64 text, both read from the JSON text
 * given to the constructor and changeable through setters; CCatpchaEntityData builds one from the
 * text under its "data" key.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CCatpchaEntity extends CJsonData
{
    private String responseClientId = null;
    private String base64Image = null;

    public CCatpchaEntity(String mContent)
    {
        super(mContent);
        // Each key is optional; a missing one, or content that fails to parse, leaves the field
        // null since the exception is swallowed.
        try{
            // init Object
            JSONObject obRootData = (JSONObject) new JSONTokener(mContent).nextValue();
            // responseClientId
            if (obRootData.has("responseClientId")){
                responseClientId = obRootData.getString("responseClientId");
            }
            
            if (obRootData.has("base64Image")){
                base64Image = obRootData.getString("base64Image");
            }
        }catch(JSONException e){
        }finally{
        }
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public CCatpchaEntity(){  
    }

    public String getResponseClientId() {
        return responseClientId;
    }

    public void setResponseClientId(String responseClientId) {
        this.responseClientId = responseClientId;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }


}
