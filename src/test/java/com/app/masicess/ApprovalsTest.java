package com.app.masicess;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Requests to approve, as the manager ahmed: approve, reject, details, and a refused decision. */
public class ApprovalsTest extends AppTest {
    /**
     * Next year, so the seeded leave dates lie in the future on any day the tests run.
     */
    static final String Y = String.valueOf(LocalDate.now().getYear() + 1);

    private void twoRequests() throws Exception {
        // Seeds record 0, a leave for employee 101, and record 1, a shipment for employee 102; the
        // list shows the shipment in row 0 and the leave in row 1.
        ask("SaveLeaveRequest", "EmpID=101&VacationTypeID=21&StartDate=" + Y + "-04-01&EndDate=" + Y + "-04-02&DaysNo=2&WorkReturnDate=" + Y + "-04-03&LeavePaymentTypeID=2");
        ask("SaveShipmentRequest", "EmpID=102&SenderName=John&ShipmentTypeID=3&ShipmentPurposeID=1&ReceiverName=Ravi&City=Riyadh&ReceiverAddress=Road");
    }

    private static int count(MainActivity a) {
        return ((RecyclerView) screen(a).findViewById(R.id.requests_rv)).getAdapter().getItemCount();
    }

    @Test
    public void managerApprovesOneRejectsAnotherAndOpensDetails() throws Exception {
        twoRequests();
        MainActivity a = open("100", "approvals");
        assertEquals("Shipment request", text(row(a, 0), R.id.type));
        assertEquals("John Mathew", text(row(a, 0), R.id.name));
        assertEquals("Leave request", text(row(a, 1), R.id.type));
        assertEquals("Sara Al-Otaibi", text(row(a, 1), R.id.name));

        click(row(a, 1), R.id.details);
        waitForText(screen(a), R.id.leave_type, "Annual leave");
        a.onBackPressed();

        click(row(a, 0), R.id.approve);
        waitFor(() -> count(a) == 1);
        // Record 1 is the shipment; in these tests approve stores status 2 and reject stores
        // status 3.
        Map<String, String> shipment = service.requests().get(1);
        assertEquals("2", shipment.get("Status"));
        assertEquals("100", shipment.get("DecidedBy"));
        waitFor(() -> "Sara Al-Otaibi".equals(text(row(a, 0), R.id.name)));
        click(row(a, 0), R.id.reject);
        waitFor(() -> count(a) == 0);
        assertEquals("3", service.requests().get(0).get("Status"));
    }

    /** Waits, without running the main looper's queue, until the stand-in holds the decision. */
    private void decided(int request, String status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!status.equals(service.requests().get(request).get("Status")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200); // its answer is back and queued on the main looper
    }

    @Test
    public void twoDecisionsBeforeTheFirstAnswerEachRemoveTheirOwnRow() throws Exception {
        twoRequests();
        MainActivity a = open("100", "approvals");
        // Both row views are taken before any click, so the second click reaches the leave row
        // even after the list changes.
        View shipment = row(a, 0), leave = row(a, 1);
        shipment.findViewById(R.id.approve).performClick();
        // Waits until the approval is stored and its answer is queued, without idling the looper,
        // so neither answer is handled before both decisions are sent.
        decided(1, "2");
        leave.findViewById(R.id.reject).performClick();
        decided(0, "3");
        waitFor(() -> count(a) == 0);
    }

    @Test
    public void refusedApprovalShowsFailureAndKeepsTheRow() throws Exception {
        twoRequests();
        MainActivity a = open("100", "approvals");
        View leave = row(a, 1);
        // Cancelling directly on the service, after the list has loaded, leaves the row on screen
        // while the approval is refused.
        ask("CancelRequest", "RequestID=1&RequestTypeID=35&EmpID=101");
        click(leave, R.id.approve);
        waitFor(() -> snackbar(a) != null);
        assertEquals(a.getString(R.string.OperationFailed), snackbar(a));
        assertEquals(2, count(a));
        assertEquals("4", service.requests().get(0).get("Status"));
    }
}
