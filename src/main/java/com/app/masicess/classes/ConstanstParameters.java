/*
 * Shared string constants: the web-service base address, three upload addresses, a key value,
 * category names for social networks, and key names under which values are passed between screens,
 * such as the Id key that AirportDetailsFragment uses for its argument bundle.
 */
package com.app.masicess.classes;

public class ConstanstParameters {

    /**
     * Unlike most constants here this is not final, so code elsewhere may reassign it at run time;
     * the same holds for Type, Id, Key and the key_ fields.
     */
    public static String BASE_URL="https://mobapp.company.example/APIs/wbService/Service.asmx";
    public static String Type="Type";
    public static String Id="id";
    public static final String SRT = "srt";
    public static final String News = "News";
    public static final String Video = "Video";
    public static final String NEW_ID = "NEW_ID";
    public static final String MESSAGE = "me.MESSAGE";
    public static final String CHAT_ROOM = "me.CHAT_ROOM";
    public static final String PACKAGE = "me.PACKAGE";
    public static final String KEY_WORD = "KEY_WORD";
    public static final String Reciever_id = "Reciever_id";
    public static final String SUBTITLE = "SUBTITLE";
    public static final String Video_URL="Video_URL";
    public static final String CAT_ID="CAT_ID";
    public static final String UPLOAD_URL = "http://uploads.agency.example/App/AppPUF.aspx";
    public static final String UPLOAD_URL1 = "http://uploads.agency.example/App/AppSPUF.aspx";
    public static final String UPLOAD_VIDEO = "http://uploads.agency.example/App/AppVUF.aspx";
    public static String Key = "YOUR_API_KEY";
    public static final String Year = "Year";
    public static final String Month = "Month";
    public static String key_YouTube="YouTube";
    public static String key_Instagram="Instagram";
    public static String key_FaceBook="FaceBook";
    public static String key_Twitter="Twitter";
    public static String key_SnapChat="SnapChat";

}
