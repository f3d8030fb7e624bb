/*
 * Declares the Retrofit 1 contract for the app's HR back end: a RestAdapter turns each annotated
 * method into an HTTP call, taking the relative path from @GET or @POST and the parameters from
 * @Query or @Field. Every method returns void and takes a Callback last, so each call runs
 * asynchronously and its outcome arrives through that callback's success or failure. Where the
 * callback is typed with a model or a List of models, the adapter's converter decodes the body
 * into it. Where it is typed with Response, the caller must read the body itself. No state is kept
 * here, so IDs and language codes are passed on every call.
 */
package com.app.masicess.model.networking;

import com.app.masicess.model.model.AirportDetailsResponse;
import com.app.masicess.model.model.EmployerResponse;
import com.app.masicess.model.model.HotelDetailsResponse;
import com.app.masicess.model.model.HouseInquireResponse;
import com.app.masicess.model.model.HousingDetailsResponse;
import com.app.masicess.model.model.InfoResponse;
import com.app.masicess.model.model.LeavePaymentResponse;
import com.app.masicess.model.model.LeaveTypeResponse;
import com.app.masicess.model.model.LoanDetailsResponse;
import com.app.masicess.model.model.LoanInquireResponse;
import com.app.masicess.model.model.MaintenanceDetailsResponse;
import com.app.masicess.model.model.MaintenanceTypeResponse;
import com.app.masicess.model.model.MeetingDetailsResponse;
import com.app.masicess.model.model.MyAppronalResponse;
import com.app.masicess.model.model.MyRequestsResponse;
import com.app.masicess.model.model.NotificationResponse;
import com.app.masicess.model.model.PaySlipResponse;
import com.app.masicess.model.model.SalaryResponse;
import com.app.masicess.model.model.ShipmentDetailsResponse;
import com.app.masicess.model.model.ShipmentTypeResponse;
import com.app.masicess.model.model.TripDetailsResponse;
import com.app.masicess.model.model.TripMethodResponse;
import com.app.masicess.model.model.TripTypesResponse;
import com.app.masicess.model.model.UserResponse;
import com.app.masicess.model.model.VacationDetailResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Retrofit 1 requires the Callback to be the last parameter of each asynchronous method. A
 * parameter placed after it, or a non-void return type alongside a Callback, makes the adapter
 * reject the method.
 */
public interface MASICAPIInterface {
    /**
     * Sends the employee ID as EmpID and decodes the reply as one LoanInquireResponse object
     * rather than a list, so the body must be a single object for decoding to succeed.
     */
    @GET("/InquireForLoan")
    void InquireForLoan(@Query("EmpID") String id, Callback<LoanInquireResponse> response);

    /**
     * Same shape as the loan inquiry, but the converter maps the body onto HouseInquireResponse.
     */
    @GET("/InquireForHousing")
    void InquireForHousing(@Query("EmpID") String id,Callback<HouseInquireResponse> inquireResponse);

    /**
     * Form-encoded POST, so Username and Password travel in the request body rather than the URL.
     * The reply stays a raw Response, and the caller must read its body to learn the login
     * outcome.
     */
    @FormUrlEncoded
    @POST("/Login")
    void Login(@Field("Username") String username, @Field("Password") String Password, Callback<Response> response);

    /**
     * Retrofit URL-encodes both values into the query string, so a department name with spaces or
     * non-ASCII characters is escaped automatically.
     */
    @GET("/GetEmployeesByDepartment")
    void GetEmployeesByDepartment(@Query("EmpID") String empId, @Query("DepartmentName") String DepartmentName, Callback<List<EmployerResponse>> response);

    /**
     * Keyed by EmpIDToApprove, the employee who must decide, rather than the EmpID key used by the
     * other per-employee lookups.
     */
    @GET("/GetRequestsForApproval")
    void GetRequestsForApproval(@Query("EmpIDToApprove") String empToApprove, Callback<List<NotificationResponse>> responseCallback);

    /**
     * The locale goes under the key Lang here, while the detail lookups below expect it under
     * Language. The same value must be sent under whichever key each endpoint uses.
     */
    @GET("/GetMyRequests")
    void GetMyRequests(@Query("EmpID") String empId, @Query("Lang") String lang, Callback<List<MyRequestsResponse>> responseCallback);

    /**
     * Decoded into a List of MyAppronalResponse, with the model name used as spelled.
     */
    @GET("/GetMyApprovals")
    void GetMyApprovals(@Query("EmpID") String empId, Callback<List<MyAppronalResponse>> responseCallback);

    // TRIP REQUEST
    @GET("/GetBusinessTripTravelMethods")
    void GetBusinessTripTravelMethods(Callback<List<TripMethodResponse>> responseCallback);

    /**
     * Takes no parameters, so the request is a bare GET on the path, like
     * GetBusinessTripTravelMethods above.
     */
    @GET("/GetBusinessTripTypes")
    void GetBusinessTripTypes(Callback<List<TripTypesResponse>> responseCallback);

    /**
     * Decoded as a List even though it is keyed by one employee. An empty array yields an empty
     * list, so check its size before indexing.
     */
    @GET("/GetMyInfo")
    void GetMyInfo(@Query("EmpID") String userID, Callback<List<InfoResponse>> responseCallback);

    /**
     * All nine methods from here to GetMeetingDetails hit the same /GetRequestDetails path with
     * identical query keys. Only the declared callback type differs, and that type alone decides
     * how the converter parses the body. The caller must pick the method whose model matches the
     * RequestTypeID it sends; with a mismatched model, fields that model lacks are not filled.
     */
    @GET("/GetRequestDetails")
    void GetVacationDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<VacationDetailResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetHousingDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<HousingDetailsResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetTripDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<TripDetailsResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetMaintenanceDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<MaintenanceDetailsResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetLoanDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<LoanDetailsResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetShipmentDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<ShipmentDetailsResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetAirportDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<AirportDetailsResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetHotelDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<HotelDetailsResponse>> responseCallback);

    @GET("/GetRequestDetails")
    void GetMeetingDetails(@Query("RequestID") String reqID, @Query("RequestTypeID") String requestTypeID, @Query("Language") String lang, Callback<List<MeetingDetailsResponse>> responseCallback);

    // P Requests
    @GET("/GetPaySlipIncome")
    void GetPaySlipIncome(@Query("EmpID") String USERID, @Query("Year") String year, @Query("Month") String month, Callback<List<PaySlipResponse>> responseCallback);

    /**
     * Uses the same query keys as GetPaySlipIncome, and both decode into PaySlipResponse. Income
     * and deduction rows are therefore told apart only by which call produced them. Year and Month
     * are plain strings, so any formatting is the caller's job.
     */
    @GET("/GetPaySlipDeductions")
    void GetPaySlipDeductions(@Query("EmpID") String USERID, @Query("Year") String year, @Query("Month") String month, Callback<List<PaySlipResponse>> responseCallback);

    /**
     * Parameterless lookup decoded into LeaveTypeResponse entries.
     */
    @GET("/GetLeaveTypes")
    void GetLeaveTypes(Callback<List<LeaveTypeResponse>> responseCallback);

    @GET("/GetLeavePaymentTypes")
    void GetLeavePaymentTypes(Callback<List<LeavePaymentResponse>> responseCallback);

    /**
     * The answer comes back unparsed as a raw Response, so the caller must read the body to get
     * the status.
     */
    @GET("/SickLeaveSingleDayAttachStatus")
    void SickLeaveSingleDayAttachStatus(@Query("EmpID") String empId, Callback<Response> responseCallback);

    /**
     * A save performed as a GET: all ten values, including the free-text Description, are appended
     * to the URL query string, so longer text makes a longer URL. Dates and the day count are
     * strings that nothing here checks; the caller must format them as the server expects.
     */
    @GET("/SaveLeaveRequest")
    void SaveLeaveRequest(
            @Query("EmpID") String employerID,
            @Query("VacationTypeID") String VacationTypeID,
            @Query("StartDate") String startdate,
            @Query("EndDate") String EndDate,
            @Query("DaysNo") String daysNo,
            @Query("WorkReturnDate") String WorkReturnDate,
            @Query("Description") String Description,
            @Query("ReplacementName") String ReplacementName,
            @Query("ReplacementID") String ReplacementID,
            @Query("LeavePaymentTypeID") String LeavePaymentTypeID, Callback<Response> responseCallback);

    /**
     * Uses the lowercase key workerid and DateofNow instead of EmpID, so the employee ID must be
     * passed under this key for the balance lookup.
     */
    @GET("/getVacationBalance")
    void getVacationBalance(@Query("workerid") String workerid,
                            @Query("DateofNow") String DateofNow, Callback<Response> responseCallback);

    /**
     * Sends the same ten keys as SaveLeaveRequest plus AttachmentFileName and Attachment. Because
     * it is a form-encoded POST, all values go in the body instead of the URL. The attachment is
     * typed as a String, so file contents must be turned into text by the caller before the call.
     */
    @FormUrlEncoded
    @POST("/SaveLeaveRequestWithAttachment")
    void SaveLeaveRequestWithAttachment(
            @Field("EmpID") String employerID, @Field("VacationTypeID") String VacationTypeID, @Field("StartDate") String startdate,
            @Field("EndDate") String EndDate, @Field("DaysNo") String daysNo, @Field("WorkReturnDate") String WorkReturnDate,
            @Field("Description") String Description,  @Field("ReplacementName") String ReplacementName,
             @Field("ReplacementID") String ReplacementID, @Field("LeavePaymentTypeID") String LeavePaymentTypeID,
            @Field("AttachmentFileName") String AttachmentFileName,
            @Field("Attachment") String Attachment, Callback<Response> responseCallback);

    /**
     * Takes no parameters and returns the raw Response for the caller to parse.
     */
    @GET("/VacationAdvancedNotAdvancedVaue")
    void VacationAdvancedNotAdvancedVaue(Callback<Response> responseCallback);

    /**
     * Decoded into MaintenanceTypeResponse entries.
     */
    @GET("/GetMaintenanceTypes")
    void GetMaintenanceTypes(Callback<List<MaintenanceTypeResponse>> responseCallback);

    /**
     * Form-encoded POST like the leave attachment call, so the description and attachment travel
     * in the body. MaintenanceTypes is sent as one string field.
     */
    @FormUrlEncoded
    @POST("/SaveMaintenanceRequest")
    void SaveMaintenanceRequest(@Field("EmpID") String empId, @Field("Description") String Description,
                                @Field("MaintenanceTypes") String MaintenanceTypes,
                                @Field("AttachmentFileName") String AttachmentFileName,
                                @Field("Attachment") String Attachment, Callback<Response> responseCallback);


    /**
     * Duration, dates and both amounts are independent strings. This method does not relate them,
     * so any consistency between MonthlyAmount, LoanDuration and TotalAmount must be ensured
     * before calling.
     */
    @GET("/SaveLoanRequest")
    void SaveLoanRequest(@Query("EmpID") String USERID,
                         @Query("LoanDuration") String LoanDuration,
                         @Query("LoanStartDate") String LoanStartDate,
                         @Query("LoanEndDate") String LoanEndDate,
                         @Query("TotalAmount") String TotalAmount,
                         @Query("MonthlyAmount") String MonthlyAmount, Callback<Response> responseCallback);

    /**
     * Decoded into ShipmentTypeResponse entries.
     */
    @GET("/GetShipmentTypes")
    void GetShipmentTypes(Callback<List<ShipmentTypeResponse>> responseCallback);

    /**
     * EmpID comes last here, unlike most saves. The query key names come from the annotations, but
     * positional Java arguments must still follow this declared order.
     */
    @GET("/SaveShipmentRequest")
    void SaveShipmentRequest(
            @Query("SenderName") String SenderName,
            @Query("ShipmentTypeID") String ShipmentTypeID,
            @Query("ShipmentPurposeID") String ShipmentPurposeID,
            @Query("ReceiverName") String ReceiverName,
            @Query("City") String City,
            @Query("ReceiverAddress") String ReceiverAddress,
            @Query("EmpID") String EmpID, Callback<Response> responseCallback);


    /**
     * Sends sixteen query values in one GET; the blank lines inside the parameter list do not
     * change the request. ProvideAcc and the two visa flags are strings, so the caller chooses
     * their textual form.
     */
    @GET("/SaveBusinessTrip")
    void SaveBusinessTrip(
            @Query("TripTypeID") String TripTypeID,
            @Query("EmpID") String EmpID,
            @Query("StartDate") String StartDate,
            @Query("EndDate") String EndDate,
            @Query("NumberOFDays") String NumberOFDays,
            @Query("Destination") String Destination,
            @Query("City") String City,
            @Query("ReplacementName") String ReplacementName,
            @Query("ReplacementID") String ReplacementID,
            @Query("Description") String Description,

            @Query("TravelMethodID") String TravelMethodID,
            @Query("ProvideAcc") String ProvideAcc,

            @Query("GettingExitReEntryVisa") String GettingExitReEntryVisa,

            @Query("GettingEntryVisaOnly") String GettingEntryVisaOnly,

            @Query("SuggestedExitTripDate") String SuggestedExitTripDate,

            @Query("SuggestedEntryTripDate") String SuggestedEntryTripDate, Callback<Response> responseCallback);

    /**
     * Takes the same five keys as AcceptRequest and differs only in path, so calling the wrong one
     * of the two records the opposite decision. RequestStatus is supplied by the caller rather
     * than implied by the path.
     */
    @GET("/RejectRequest")
    void RejectRequest(
            @Query("RequestID") String RequestID,
            @Query("RequestStatus") String RequestStatus,
            @Query("RequestTypeID") String RequestTypeID,
            @Query("RequestOwnerEmpID") String RequestOwnerEmpID,
            @Query("EmpToDecideID") String EmpToDecideID, Callback<Response> responseCallback);

    /**
     * EmpToDecideID identifies the deciding employee, and RequestOwnerEmpID identifies the
     * employee who filed the request.
     */
    @GET("/AcceptRequest")
    void AcceptRequest(
            @Query("RequestID") String RequestID,
            @Query("RequestStatus") String RequestStatus,
            @Query("RequestTypeID") String RequestTypeID,
            @Query("RequestOwnerEmpID") String RequestOwnerEmpID,
            @Query("EmpToDecideID") String EmpToDecideID, Callback<Response> responseCallback);

    /**
     * Cancellation carries no status or decider. It takes only the request, its type, and the
     * employee under EmpID.
     */
    @GET("/CancelRequest")
    void CancelRequest(
            @Query("RequestID") String RequestID,
            @Query("RequestTypeID") String RequestTypeID,
            @Query("EmpID") String EmpID, Callback<Response> responseCallback);

    // ----------- SALARY ------------------------------------
    @GET("/getSalaryDetail")
    void getSalaryDetail(@Query("workerid") String workerid, Callback<SalaryResponse> call);

    /**
     * Decoded into a single UserResponse object and keyed by the lowercase workerid, like
     * getSalaryDetail above.
     */
    @GET("/getWorker")
    void getWorker(@Query("workerid") String workerid, Callback<UserResponse> userResponseCallback);

    /**
     * This arrival save uses the keys ArrivalTypeID and Desc, while the hotel, meeting and
     * work-site saves use ArrivalRequestTypeID and RequestDesc.
     */
    @GET("/SaveAirportTransportationRequest")
    void SaveAirportTransportationRequest(@Query("EmpID") String EmpID,
                                          @Query("ArrivalTypeID") String ArrivalTypeID,
                                          @Query("Name") String Name,
                                          @Query("StartDate") String StartDate,
                                          @Query("StartTime") String StartTime,
                                          @Query("FlightTypeID") String FlightTypeID,
                                          @Query("TripDetails") String TripDetails,
                                          @Query("Gate") String Gate,
                                          @Query("Mobile") String Mobile,
                                          @Query("Desc") String Desc,
                                          Callback<Response> responseCallback);

    /**
     * Adds HotelName to the fields the meeting and work-site saves send.
     */
    @GET("/SaveHotelArrivalRequest")
    void SaveHotelArrivalRequest(@Query("EmpID") String EmpID,
                                 @Query("ArrivalRequestTypeID") String ArrivalRequestTypeID,
                                 @Query("Name") String Name,
                                 @Query("StartDate") String StartDate,
                                 @Query("StartTime") String StartTime,
                                 @Query("HotelName") String HotelName,
                                 @Query("Address") String Address,
                                 @Query("GoogleMapsURL") String GoogleMapsURL,
                                 @Query("Mobile") String Mobile,
                                 @Query("RequestDesc") String RequestDesc,
                                 Callback<Response> responseCallback);

    /**
     * Sends exactly the same keys as SaveWorkSiteArrivalRequest; only the path tells the two
     * apart.
     */
    @GET("/SaveMeetingArrivalRequest")
    void SaveMeetingArrivalRequest(@Query("EmpID") String EmpID,
                                   @Query("ArrivalRequestTypeID") String ArrivalRequestTypeID,
                                   @Query("Name") String Name,
                                   @Query("StartDate") String StartDate,
                                   @Query("StartTime") String StartTime,
                                   @Query("Address") String Address,
                                   @Query("GoogleMapsURL") String GoogleMapsURL,
                                   @Query("Mobile") String Mobile,
                                   @Query("RequestDesc") String RequestDesc,
                                   Callback<Response> responseCallback);

    /**
     * Identical in keys to the meeting save; the path alone selects the work-site kind.
     */
    @GET("/SaveWorkSiteArrivalRequest")
    void SaveWorkSiteArrivalRequest(@Query("EmpID") String EmpID,
                                    @Query("ArrivalRequestTypeID") String ArrivalRequestTypeID,
                                    @Query("Name") String Name,
                                    @Query("StartDate") String StartDate,
                                    @Query("StartTime") String StartTime,
                                    @Query("Address") String Address,
                                    @Query("GoogleMapsURL") String GoogleMapsURL,
                                    @Query("Mobile") String Mobile,
                                    @Query("RequestDesc") String RequestDesc,
                                    Callback<Response> responseCallback);

    /**
     * Sends the query keys LoanStartDate, LoanEndDate, TotalAmount and MonthlyAmount that
     * SaveLoanRequest also uses, but without LoanDuration. The path alone distinguishes the two
     * requests.
     */
    @GET("/SaveHousingRequest")
    void SaveHousingRequest(@Query("EmpID") String employer,
                            @Query("LoanStartDate") String LoanStartDate,
                            @Query("LoanEndDate") String LoanEndDate,
                            @Query("TotalAmount") String TotalAmount,
                            @Query("MonthlyAmount") String MonthlyAmount,
                            Callback<Response> responseCallback);


}
