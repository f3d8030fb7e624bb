/*
 * Checks that the shipment form refuses to submit until every field is filled, then sends a
 * request whose purpose and type ids follow the picked list positions. Confirming the result
 * dialog closes the screen.
 */
package com.app.masicess;

import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shipment request. */
public class ShipmentTest extends AppTest {

    @Test
    public void shipmentRequestIsSentWithThePickedPurposeAndType() {
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.shipment);
        View form = screen(a);
        type(form, R.id.sender_name, "Sara");
        type(form, R.id.receiver_name, "Omar");
        type(form, R.id.city, "Jeddah");
        type(form, R.id.receiver_address, "King Road 5");

        // Purpose and type are still unpicked here, so the submit must stop at the missing-data
        // message before anything is stored.
        click(form, R.id.submit);
        assertEquals(a.getString(R.string.DataMissing), snackbar(a));
        assertTrue(service.requests().isEmpty());

        click(form, R.id.shipment_for);
        // Positions are 0-based but the sent ids are not: pick(1) must give ShipmentPurposeID "2"
        // and pick(2) must give ShipmentTypeID "3", as asserted below.
        pick(1);
        assertEquals(a.getString(R.string.related_company), text(form, R.id.shipment_for));
        click(form, R.id.shipment_type);
        pick(2);
        assertEquals("Furniture", text(form, R.id.shipment_type));

        click(form, R.id.submit);
        // The request is only read after the confirmation dialog shows, so the send has finished
        // by then.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, String> r = service.requests().get(0);
        assertEquals("67", r.get("RequestTypeID"));
        assertEquals("101", r.get("EmpID"));
        assertEquals("2", r.get("ShipmentPurposeID"));
        assertEquals("3", r.get("ShipmentTypeID"));
        assertEquals("Sara", r.get("SenderName"));
        assertEquals("Omar", r.get("ReceiverName"));
        assertEquals("Jeddah", r.get("City"));
        assertEquals("King Road 5", r.get("ReceiverAddress"));
        confirm();
        assertTrue(a.isFinishing());
    }
}
