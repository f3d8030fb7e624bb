/*
 * Gson model of one maintenance request's details: request date, attachment file name, description
 * and problem text, all strings copied straight from the matching JSON keys.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class MaintenanceDetailsResponse {
    @SerializedName("RequestDate")
    String RequestDate;
    /**
     * Only the file's name is held; the file's content is not part of this model.
     */
    @SerializedName("AttachmentFileName")
    String AttachmentFileName;
    @SerializedName("Description")
    String Description;
    @SerializedName("Problem")
    String Problem;

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getAttachmentFileName() {
        return AttachmentFileName;
    }

    public void setAttachmentFileName(String attachmentFileName) {
        AttachmentFileName = attachmentFileName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getProblem() {
        return Problem;
    }

    public void setProblem(String problem) {
        Problem = problem;
    }
}
