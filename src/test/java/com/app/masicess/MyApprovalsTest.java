/*
 * Checks that employee 100's decisions appear in My approvals, newest first and without a cancel
 * icon. It also checks that a row opens details naming the request's owner, the decider's role and
 * the decision date.
 */
package com.app.masicess;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My approvals: ahmed's decisions listed, one opened in its details screen. */
public class MyApprovalsTest extends AppTest {

    @Test
    public void decisionsAreListedAndOpenTheirDetails() throws Exception {
        ask("SaveShipmentRequest", "EmpID=101&SenderName=Sara&ShipmentTypeID=1&ShipmentPurposeID=1&ReceiverName=Omar&City=Riyadh&ReceiverAddress=Road");
        ask("SaveMaintenanceRequest", "EmpID=102&MaintenanceTypes=2");
        // Employee 100 accepts the first request and rejects the second.
        ask("AcceptRequest", "RequestID=1&EmpToDecideID=100");
        ask("RejectRequest", "RequestID=2&EmpToDecideID=100");
        MainActivity a = open("100", "my_approvals");
        View shipment = row(a, 1);
        // The later maintenance request is row 0.
        assertEquals("Maintenance request", text(row(a, 0), R.id.name));
        assertEquals("Shipment request", text(shipment, R.id.name));
        assertEquals(View.GONE, shipment.findViewById(R.id.cancel).getVisibility());

        click(shipment, R.id.details);
        View details = screen(a);
        assertEquals("Shipment request", text(details, R.id.request_name));
        // The owner's name comes from employee 101's record, not from the sender name sent with
        // the request.
        assertEquals("Sara Al-Otaibi", text(details, R.id.owner_name));
        assertEquals("Manager", text(details, R.id.role));
        // The date shown must match the one the service stored with the decision.
        assertEquals(service.requests().get(0).get("DecisionDate"), text(details, R.id.decision_date));
    }
}
