/*
 * Checks My requests: rows list the employee's requests newest first with their name and status,
 * and the cancel icon shows only for requests still in progress. Each request type also opens a
 * details screen showing a value saved with it. Requests are seeded through the service before the
 * list opens. Cancelling asks for confirmation first and reaches the service only once confirmed.
 */
package com.app.masicess;

import android.view.View;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** My requests: the list, cancelling an in-progress request, and each type's details screen. */
public class MyRequestsTest extends AppTest {
    /**
     * Next year, so seeded dates lie ahead of today.
     */
    static final String Y = String.valueOf(LocalDate.now().getYear() + 1);

    @Test
    public void listShowsStatusAndCancelsOnlyInProgressRequests() throws Exception {
        ask("SaveShipmentRequest", "EmpID=101&SenderName=Sara&ShipmentTypeID=1&ShipmentPurposeID=1&ReceiverName=Omar&City=Riyadh&ReceiverAddress=Road");
        ask("AcceptRequest", "RequestID=1&EmpToDecideID=100");
        ask("SaveHousingRequest", "EmpID=101&LoanStartDate=" + Y + "-01-01&LoanEndDate=" + Y + "-12-01&TotalAmount=11000&MonthlyAmount=1000");
        ask("SaveMaintenanceRequest", "EmpID=101&MaintenanceTypes=2");
        MainActivity a = open("101", "my_requests");
        // Newest first: the third seeded request is row 0 and the first is row 2.
        View maintenance = row(a, 0), housing = row(a, 1), shipment = row(a, 2);
        assertEquals("Housing advance", text(housing, R.id.name));
        assertEquals("In progress", text(housing, R.id.status));
        // The housing advance is not decided yet, so it can be cancelled.
        assertEquals(View.VISIBLE, housing.findViewById(R.id.cancel).getVisibility());
        assertEquals("Shipment request", text(shipment, R.id.name));
        assertEquals("Approved", text(shipment, R.id.status));
        // The accepted shipment request has no cancel icon.
        assertEquals(View.GONE, shipment.findViewById(R.id.cancel).getVisibility());

        click(housing, R.id.cancel);
        // Before confirming, the stored status is still "1".
        assertEquals("1", service.requests().get(1).get("Status"));
        confirm();
        // After confirming, the icon is hidden and the stored status becomes "4".
        waitFor(() -> housing.findViewById(R.id.cancel).getVisibility() == View.GONE);
        assertEquals("4", service.requests().get(1).get("Status"));

        // approved by the manager meanwhile: the stand-in refuses, the icon stays
        ask("AcceptRequest", "RequestID=3&EmpToDecideID=100");
        click(maintenance, R.id.cancel);
        confirm();
        waitFor(() -> snackbar(a) != null);
        // The service refuses, so the row keeps its icon and the stored status stays the "2" the
        // acceptance set.
        assertEquals(a.getString(R.string.OperationFailed), snackbar(a));
        assertEquals(View.VISIBLE, maintenance.findViewById(R.id.cancel).getVisibility());
        assertEquals("2", service.requests().get(2).get("Status"));
    }

    @Test
    public void detailsOfEachRequestTypeShowTheSavedValues() throws Exception {
        // A shared date part and arrival prefix; each arrival request adds its own field.
        String d = "StartDate=" + Y + "-03-01&EndDate=" + Y + "-03-02&", arrival = "EmpID=101&ArrivalRequestTypeID=1&Name=Guest&" + d + "StartTime=10:15&";
        // Each case holds the save call, its arguments, a view on the details screen and the text
        // that view must show.
        Object[][] cases = {
                {"SaveLeaveRequest", "EmpID=101&VacationTypeID=21&" + d + "DaysNo=2&WorkReturnDate=" + Y + "-03-03&LeavePaymentTypeID=2", R.id.leave_type, "Annual leave"},
                {"SaveHousingRequest", "EmpID=101&LoanStartDate=" + Y + "-01-01&LoanEndDate=" + Y + "-07-01&TotalAmount=6000&MonthlyAmount=1000", R.id.duration, "6"},
                {"SaveBusinessTrip", "EmpID=101&TripTypeID=1&" + d + "NumberOFDays=2&Destination=Jeddah&TravelMethodID=2", R.id.travelling_method, "Car"},
                {"SaveMaintenanceRequest", "EmpID=101&MaintenanceTypes=1,3", R.id.maintenance_type, "Electricity, Air conditioning"},
                {"SaveLoanRequest", "EmpID=101&LoanDuration=12&LoanStartDate=" + Y + "-01-01&LoanEndDate=" + Y + "-12-31&TotalAmount=12000&MonthlyAmount=1000", R.id.request_amount, "12000.00"},
                {"SaveShipmentRequest", "EmpID=101&SenderName=Sara&ShipmentTypeID=2&ShipmentPurposeID=2&ReceiverName=Omar&City=Dammam&ReceiverAddress=Road", R.id.shipment_type, "Parcel"},
                {"SaveAirportTransportationRequest", "EmpID=101&ArrivalTypeID=2&Name=Guest&" + d + "StartTime=09:30&FlightTypeID=2", R.id.flight_type, "International"},
                {"SaveHotelArrivalRequest", arrival + "HotelName=Hilton", R.id.hotel_name, "Hilton"},
                {"SaveMeetingArrivalRequest", arrival + "Address=Tower+A", R.id.address, "Tower A"},
                {"SaveWorkSiteArrivalRequest", arrival + "Address=Site+B", R.id.address, "Site B"},
        };
        for (Object[] c : cases) {
            // A "-1" answer from the service means the save failed.
            assertNotEquals("-1", ask((String) c[0], (String) c[1]));
        }
        MainActivity a = open("101", "my_requests");
        for (int i = 0; i < cases.length; i++) {
            // The list is newest first, so row i holds the case counted from the end.
            Object[] c = cases[cases.length - 1 - i];
            click(row(a, i), R.id.details);
            // The form-encoded "Tower+A" is shown as "Tower A".
            waitForText(screen(a), (int) c[2], (String) c[3]);
            // Goes back to the list before opening the next row.
            a.onBackPressed();
        }
    }
}
