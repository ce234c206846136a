/*
 * Response wrapper holding LayananParentModel entries under the JSON key data.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdaterLayananResponse implements IResponse {


    @SerializedName("data")
    public ArrayList<LayananParentModel> data;

}
