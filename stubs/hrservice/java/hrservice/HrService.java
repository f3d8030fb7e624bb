// Stands in for the HR web service that the app calls through MASICAPIInterface (it cannot be had
// here): a loopback HTTP server answering every call from a seed data file and the requests it has
// been sent. Alone: java hrservice.HrService <port> <seed.json>; in-process: start / port / stop.
package hrservice;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HrService {
    // Status ids 1..4 and the fixed 1-based id lists of the contract, each {English, Arabic}.
    private static final String[][] STATUS = {{}, {"In progress", "قيد التنفيذ"}, {"Approved", "موافق عليه"},
            {"Rejected", "مرفوض"}, {"Cancelled", "ملغي"}};
    private static final String[][] PURPOSE = {{"Personal", "شخصي"}, {"Related company", "شركة تابعة"}};
    private static final String[][] ARRIVAL = {{"Reception", "استقبال"}, {"Farewell", "توديع"}};
    private static final String[][] FLIGHT = {{"Domestic", "داخلي"}, {"International", "دولي"}};
    private static final String[] YES = {"Yes", "نعم"}, NO = {"No", "لا"};

    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonObject seed;
    private final Map<String, JsonObject> emps = new LinkedHashMap<>();
    private final List<Map<String, String>> reqs = new ArrayList<>();
    private final Gson gson = new Gson();

    private HrService(int port, String seedPath) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("employees")) emps.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "hrservice");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port (see port()). */
    public static HrService start(int port, String seedPath) throws IOException {
        return new HrService(port, seedPath);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Copies of the stored requests (every Save parameter by name, Attachment replaced by AttachmentSize). */
    public synchronized List<Map<String, String>> requests() {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : reqs) l.add(new LinkedHashMap<>(r));
        return l;
    }

    public static void main(String[] args) throws Exception {
        HrService s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("HR web service stand-in on http://127.0.0.1:" + s.port() + "/APIs/wbService/Service.asmx");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
            form(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
            int code = 200;
            String json;
            try {
                Object out;
                synchronized (this) {
                    out = call(path.substring(path.lastIndexOf('/') + 1), p);
                }
                json = gson.toJson(out);
            } catch (UnsupportedOperationException e) {
                code = 404;
                json = gson.toJson("unknown method");
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                json = gson.toJson(String.valueOf(e));
            }
            byte[] b = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        } finally {
            ex.close();
        }
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object call(String m, Map<String, String> p) {
        JsonObject e = emps.get(p.get(m.equals("getWorker") || m.equals("getSalaryDetail") || m.equals("getVacationBalance") ? "workerid" : "EmpID"));
        LocalDate today = LocalDate.now();
        switch (m) {
            case "Login":
                for (JsonObject x : emps.values())
                    if (s(x, "username").equals(p.get("Username")) && s(x, "password").equals(p.get("Password")))
                        return s(x, "id");
                return "-1";
            case "getWorker":
                if (e == null) return null;
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("name", s(e, "nameEn"));
                for (String k : new String[]{"personalNumber", "position", "grade", "department", "email", "joinDate", "iqamaExpiryDate"})
                    w.put(k, s(e, k));
                JsonObject mgr = emps.get(s(e, "managerId"));
                w.put("reportToName", mgr == null ? "" : s(mgr, "nameEn"));
                return w;
            case "getSalaryDetail": {
                if (e == null) return null;
                double gross = e.get("basicSalary").getAsDouble();
                List<Object> al = new ArrayList<>();
                for (JsonElement a : e.getAsJsonArray("allowances")) {
                    gross += a.getAsJsonObject().get("amount").getAsDouble();
                    al.add(map("name", s(a.getAsJsonObject(), "name"), "amount", money(a.getAsJsonObject().get("amount").getAsDouble())));
                }
                return map("basicSalary", money(e.get("basicSalary").getAsDouble()), "grossSalary", money(gross), "allowacneDetail", al);
            }
            case "GetMyInfo":
                return e == null ? list() : list(e.get("info"));
            case "GetEmployeesByDepartment": {
                List<Object> l = new ArrayList<>();
                for (JsonObject x : emps.values())
                    if (s(x, "department").equals(p.get("DepartmentName")) && !s(x, "id").equals(p.get("EmpID")))
                        l.add(map("EmpID", s(x, "id"), "EmpEnNameEn", s(x, "nameEn"), "EmpNameAr", s(x, "nameAr")));
                return l;
            }
            case "GetLeaveTypes": {
                List<Object> l = new ArrayList<>();
                for (JsonElement x : seed.getAsJsonArray("leaveTypes")) {
                    JsonObject o = x.getAsJsonObject();
                    l.add(map("ID", s(o, "id"), "VactionTypeEN", s(o, "en"), "VactionTypeAr", s(o, "ar"), "MaxDaysNo", s(o, "maxDays")));
                }
                return l;
            }
            case "GetLeavePaymentTypes":
                return types("leavePaymentTypes", "LeavePaymentTypeID", "LeavePaymentTypeNameEn", "LeavePaymentTypeNameAr");
            case "GetBusinessTripTypes":
                return types("tripTypes", "TripTypeID", "TripTypeNameEN", "TripTypeNameAR");
            case "GetBusinessTripTravelMethods":
                return types("travelMethods", "TravelMethodID", "TravelMethodNameEn", "TravelMethodNameAr");
            case "GetMaintenanceTypes":
                return types("maintenanceTypes", "MaintenanceTypeID", "MaintenanceTypeNameEn", "MaintenanceTypeNameAr");
            case "GetShipmentTypes":
                return types("shipmentTypes", "ShipmentTypeID", "ShipmentTypeNameEN", "ShipmentTypeNameAR");
            case "VacationAdvancedNotAdvancedVaue":
                return s(seed.getAsJsonObject("settings"), "advancedThreshold");
            case "SickLeaveSingleDayAttachStatus": {
                if (e == null) return "false";
                int n = 0;
                for (Map<String, String> r : reqs)
                    if (live(r, "35", s(e, "id")) && "4".equals(r.get("VacationTypeID")) && Integer.parseInt(r.get("DaysNo")) == 1
                            && LocalDate.parse(r.get("StartDate")).getYear() == today.getYear()) n++;
                return String.valueOf(n < seed.getAsJsonObject("settings").get("singleDaySickLeavesPerYear").getAsInt());
            }
            case "getVacationBalance":
                try {
                    return e == null ? "-1" : String.valueOf(balance(e, LocalDate.parse(str(p.get("DateofNow")))));
                } catch (DateTimeException x) {
                    return "-1";
                }
            case "GetPaySlipIncome":
            case "GetPaySlipDeductions":
                return payslip(e, p, m.endsWith("Income"));
            case "InquireForLoan":
            case "InquireForHousing":
                return inquire(e, m.endsWith("Loan") ? "2044" : "15", today);
            case "GetMyRequests": {
                int L = lang(p.get("Lang"));
                List<Object> l = new ArrayList<>();
                for (Map<String, String> r : reqs)
                    if (r.get("EmpID").equals(p.get("EmpID")))
                        l.add(0, map("RequestID", r.get("RequestID"), "RequestTypeID", r.get("RequestTypeID"), "RequestName", reqName(r, L),
                                "RequestStatus", STATUS[st(r)][L], "IsInProgress", String.valueOf(st(r) == 1)));
                return l;
            }
            case "GetRequestsForApproval": {
                List<Object> l = new ArrayList<>();
                for (Map<String, String> r : reqs)
                    if (st(r) == 1 && r.get("Approver").equals(p.get("EmpIDToApprove")))
                        l.add(0, map("RequestID", r.get("RequestID"), "RequestTypeID", r.get("RequestTypeID"), "RequestStatus", r.get("Status"),
                                "RequestOwnerEmpID", r.get("EmpID"), "RequestOwnerEmpName", s(emps.get(r.get("EmpID")), "nameEn"),
                                "RequestName", reqName(r, 0), "Status_NameEN", STATUS[1][0], "Status_NameAR", STATUS[1][1]));
                return l;
            }
            case "GetMyApprovals": {
                List<Object> l = new ArrayList<>();
                for (Map<String, String> r : reqs)
                    if (str(p.get("EmpID")).equals(r.get("DecidedBy")))
                        l.add(0, map("RequestID", r.get("RequestID"), "RequestName", reqName(r, 0), "RequestOwnerName",
                                s(emps.get(r.get("EmpID")), "nameEn"), "MyRole", "Manager", "DecisionDate", r.get("DecisionDate")));
                return l;
            }
            case "GetRequestDetails": {
                Map<String, String> r = find(p.get("RequestID"));
                if (r == null || !r.get("RequestTypeID").equals(p.get("RequestTypeID"))) return list();
                return list(details(r, lang(p.get("Language"))));
            }
            case "CancelRequest": {
                Map<String, String> r = find(p.get("RequestID"));
                if (r == null || st(r) != 1 || !r.get("EmpID").equals(p.get("EmpID"))) return "-1";
                r.put("Status", "4");
                return r.get("RequestID");
            }
            case "AcceptRequest":
            case "RejectRequest": {
                Map<String, String> r = find(p.get("RequestID"));
                String by = p.get("EmpToDecideID");
                if (r == null || st(r) != 1 || !emps.containsKey(by) || !r.get("Approver").equals(by)) return "-1";
                r.put("Status", m.startsWith("Accept") ? "2" : "3");
                r.put("DecidedBy", by);
                r.put("DecisionDate", today.toString());
                return r.get("RequestID");
            }
            default:
                if (!m.startsWith("Save")) throw new UnsupportedOperationException(m);
                try {
                    return save(m, e, p, today);
                } catch (IllegalArgumentException | DateTimeException | NullPointerException x) {
                    return "-1";
                }
        }
    }

    /** Checks the values of a Save* call, stores the request and answers its id (or a code). */
    private String save(String m, JsonObject e, Map<String, String> p, LocalDate today) {
        if (e == null) throw new IllegalArgumentException();
        String type;
        switch (m) {
            case "SaveLeaveRequest":
            case "SaveLeaveRequestWithAttachment": {
                type = "35";
                need(p, "VacationTypeID", "StartDate", "EndDate", "DaysNo", "WorkReturnDate", "LeavePaymentTypeID");
                JsonObject lt = type("leaveTypes", p.get("VacationTypeID"));
                type("leavePaymentTypes", p.get("LeavePaymentTypeID"));
                LocalDate from = LocalDate.parse(p.get("StartDate")), to = LocalDate.parse(p.get("EndDate"));
                LocalDate.parse(p.get("WorkReturnDate"));
                int days = Integer.parseInt(p.get("DaysNo").trim());
                int max = lt.get("maxDays").getAsInt();
                if (to.isBefore(from) || days < 1 || (max > 0 && days > max)) throw new IllegalArgumentException();
                if (m.endsWith("Attachment")) attachment(p, true);
                for (Map<String, String> r : reqs)
                    if (live(r, "35", s(e, "id")) && !to.isBefore(LocalDate.parse(r.get("StartDate"))) && !from.isAfter(LocalDate.parse(r.get("EndDate"))))
                        return "-62";
                if (lt.get("drawsOnBalance").getAsBoolean() && days > balance(e, today)) return "-10";
                break;
            }
            case "SaveHousingRequest":
            case "SaveLoanRequest":
                type = m.equals("SaveLoanRequest") ? "2044" : "15";
                need(p, "LoanStartDate", "LoanEndDate", "TotalAmount", "MonthlyAmount");
                if (type.equals("2044") && Integer.parseInt(str(p.get("LoanDuration")).trim()) < 1) throw new IllegalArgumentException();
                if (!LocalDate.parse(p.get("LoanEndDate")).isAfter(LocalDate.parse(p.get("LoanStartDate")))
                        || Double.parseDouble(p.get("TotalAmount")) <= 0 || Double.parseDouble(p.get("MonthlyAmount")) <= 0)
                    throw new IllegalArgumentException();
                if (type.equals("15")) {
                    for (Map<String, String> r : reqs)
                        if (live(r, "15", s(e, "id")) && st(r) == 1) return "1";
                    store(type, e, p, today);
                    return "0";
                }
                break;
            case "SaveBusinessTrip":
                type = "62";
                need(p, "TripTypeID", "StartDate", "EndDate", "NumberOFDays", "Destination", "TravelMethodID");
                type("tripTypes", p.get("TripTypeID"));
                type("travelMethods", p.get("TravelMethodID"));
                if (LocalDate.parse(p.get("EndDate")).isBefore(LocalDate.parse(p.get("StartDate"))) || Integer.parseInt(p.get("NumberOFDays").trim()) < 1)
                    throw new IllegalArgumentException();
                for (String k : new String[]{"SuggestedExitTripDate", "SuggestedEntryTripDate"})
                    if (!str(p.get(k)).isEmpty()) LocalDate.parse(p.get(k));
                break;
            case "SaveMaintenanceRequest": {
                type = "83";
                need(p, "MaintenanceTypes");
                String ids = decode(p.get("MaintenanceTypes"));
                for (String id : ids.split(",")) type("maintenanceTypes", id.trim());
                p.put("MaintenanceTypes", ids);
                attachment(p, false);
                break;
            }
            case "SaveShipmentRequest":
                type = "67";
                need(p, "SenderName", "ShipmentTypeID", "ShipmentPurposeID", "ReceiverName", "City", "ReceiverAddress");
                type("shipmentTypes", p.get("ShipmentTypeID"));
                fixed(PURPOSE, p.get("ShipmentPurposeID"));
                break;
            case "SaveAirportTransportationRequest":
                type = "65";
                need(p, "ArrivalTypeID", "Name", "StartDate", "StartTime", "FlightTypeID");
                fixed(ARRIVAL, p.get("ArrivalTypeID"));
                fixed(FLIGHT, p.get("FlightTypeID"));
                break;
            case "SaveHotelArrivalRequest":
            case "SaveMeetingArrivalRequest":
            case "SaveWorkSiteArrivalRequest":
                type = m.contains("Hotel") ? "80" : m.contains("Meeting") ? "81" : "82";
                need(p, "ArrivalRequestTypeID", "Name", "StartDate", "StartTime", type.equals("80") ? "HotelName" : "Address");
                fixed(ARRIVAL, p.get("ArrivalRequestTypeID"));
                break;
            default:
                throw new UnsupportedOperationException(m);
        }
        if (p.containsKey("StartTime")) {
            LocalDate.parse(p.get("StartDate"));
            LocalTime.parse(p.get("StartTime"));
        }
        return store(type, e, p, today);
    }

    private String store(String type, JsonObject e, Map<String, String> p, LocalDate today) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("RequestID", String.valueOf(reqs.size() + 1));
        r.put("RequestTypeID", type);
        r.put("EmpID", s(e, "id"));
        r.put("Status", "1");
        r.put("Approver", s(e, "managerId"));
        r.put("Date", today.toString());
        for (Map.Entry<String, String> x : p.entrySet()) r.putIfAbsent(x.getKey(), x.getValue());
        reqs.add(r);
        return r.get("RequestID");
    }

    /** Keeps the file name, MIME-decodes the Base64 content and keeps its size instead. */
    private static void attachment(Map<String, String> p, boolean required) {
        String name = str(p.get("AttachmentFileName")), data = str(p.remove("Attachment"));
        if (!required && name.isEmpty() && data.isEmpty()) return;
        int size = Base64.getMimeDecoder().decode(data).length;
        if (name.isEmpty() || size == 0) throw new IllegalArgumentException();
        p.put("AttachmentSize", String.valueOf(size));
    }

    private Map<String, Object> details(Map<String, String> r, int L) {
        Map<String, Object> d = new LinkedHashMap<>();
        String t = r.get("RequestTypeID");
        switch (t) {
            case "35":
                copy(d, r, "StartDate", "EndDate", "WorkReturnDate", "Description", "AttachmentFileName");
                d.put("ReplacementEmpName", replacement(r, L));
                d.put("Days", r.get("DaysNo"));
                d.put("VacationType", name("leaveTypes", r.get("VacationTypeID"), L));
                d.put("Salary", name("leavePaymentTypes", r.get("LeavePaymentTypeID"), L));
                break;
            case "15":
            case "2044":
                d.put("StartDate", r.get("LoanStartDate"));
                d.put("EndDate", r.get("LoanEndDate"));
                d.put("Duration", t.equals("15") ? String.valueOf(months(r)) : r.get("LoanDuration"));
                d.put("RequestedAmount", money(Double.parseDouble(r.get("TotalAmount"))));
                d.put("MonthlyDeduction", money(Double.parseDouble(r.get("MonthlyAmount"))));
                break;
            case "62":
                copy(d, r, "StartDate", "EndDate", "Destination", "Description");
                d.put("TripType", name("tripTypes", r.get("TripTypeID"), L));
                d.put("Days", r.get("NumberOFDays"));
                d.put("ReplacementEmpName", replacement(r, L));
                d.put("TravelMethod", name("travelMethods", r.get("TravelMethodID"), L));
                d.put("Accommodation", yesNo(r.get("ProvideAcc"), L));
                d.put("ExitReEntryVisa", yesNo(r.get("GettingExitReEntryVisa"), L));
                d.put("EntryVisa", yesNo(r.get("GettingEntryVisaOnly"), L));
                if (!str(r.get("SuggestedExitTripDate")).isEmpty()) d.put("ExitTripDate", r.get("SuggestedExitTripDate"));
                if (!str(r.get("SuggestedEntryTripDate")).isEmpty()) d.put("EntryTripDate", r.get("SuggestedEntryTripDate"));
                break;
            case "83": {
                List<String> names = new ArrayList<>();
                for (String id : r.get("MaintenanceTypes").split(",")) names.add(name("maintenanceTypes", id.trim(), L));
                d.put("RequestDate", r.get("Date"));
                copy(d, r, "AttachmentFileName", "Description");
                d.put("Problem", String.join(", ", names));
                break;
            }
            case "67":
                copy(d, r, "RequestID", "SenderName", "ShipmentTypeID", "ReceiverName", "City", "ReceiverAddress");
                d.put("RequestDate", r.get("Date"));
                d.put("ShipmentTypeName", name("shipmentTypes", r.get("ShipmentTypeID"), L));
                d.put("ShipmentPurposeName", fixed(PURPOSE, r.get("ShipmentPurposeID"))[L]);
                break;
            case "65":
                copy(d, r, "Name", "StartDate", "StartTime", "TripDetails", "Gate");
                d.put("ArrivalTypeName", fixed(ARRIVAL, r.get("ArrivalTypeID"))[L]);
                d.put("FlightTypeName", fixed(FLIGHT, r.get("FlightTypeID"))[L]);
                d.put("MobileNumber", r.get("Mobile"));
                d.put("Description", r.get("Desc"));
                break;
            default: // 80 hotel, 81 meeting, 82 work site
                copy(d, r, "Name", "StartDate", "StartTime", "Address", "Mobile", "RequestDesc", "HotelName");
                d.put("ArrivalTypeID", r.get("ArrivalRequestTypeID"));
                d.put("RequestTypeName", fixed(ARRIVAL, r.get("ArrivalRequestTypeID"))[L]);
                d.put("GoogleMapURL", r.get("GoogleMapsURL"));
        }
        return d;
    }

    private String replacement(Map<String, String> r, int L) {
        JsonObject x = emps.get(r.get("ReplacementID"));
        return x != null ? s(x, L == 1 ? "nameAr" : "nameEn") : r.get("ReplacementName");
    }

    /** Days earned from joining to the date at the yearly rate, less live leaves that draw on the balance. */
    private int balance(JsonObject e, LocalDate at) {
        long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(s(e, "joinDate")), at));
        int b = (int) (e.get("yearlyLeaveDays").getAsLong() * days / 365);
        for (Map<String, String> r : reqs)
            if (live(r, "35", s(e, "id")) && type("leaveTypes", r.get("VacationTypeID")).get("drawsOnBalance").getAsBoolean())
                b -= Integer.parseInt(r.get("DaysNo").trim());
        return b;
    }

    private List<Object> payslip(JsonObject e, Map<String, String> p, boolean income) {
        List<Object> l = new ArrayList<>();
        YearMonth ym;
        try {
            ym = YearMonth.of(Integer.parseInt(str(p.get("Year")).trim()), Integer.parseInt(str(p.get("Month")).trim()));
        } catch (RuntimeException x) {
            return l;
        }
        if (e == null || ym.isBefore(YearMonth.from(LocalDate.parse(s(e, "joinDate")))) || ym.isAfter(YearMonth.now())) return l;
        if (income) {
            l.add(map("Name", "Basic salary", "Amount", money(e.get("basicSalary").getAsDouble())));
            for (JsonElement a : e.getAsJsonArray("allowances"))
                l.add(map("Name", s(a.getAsJsonObject(), "name"), "Amount", money(a.getAsJsonObject().get("amount").getAsDouble())));
            return l;
        }
        for (JsonElement a : e.getAsJsonArray("deductions"))
            l.add(map("Name", s(a.getAsJsonObject(), "name"), "Amount", money(a.getAsJsonObject().get("amount").getAsDouble())));
        for (Map<String, String> r : reqs)
            if ((live(r, "2044", s(e, "id")) || live(r, "15", s(e, "id"))) && st(r) == 2
                    && !ym.isBefore(YearMonth.from(LocalDate.parse(r.get("LoanStartDate"))))
                    && ym.isBefore(YearMonth.from(LocalDate.parse(r.get("LoanEndDate")))))
                l.add(map("Name", reqName(r, 0), "Amount", money(Double.parseDouble(r.get("MonthlyAmount")))));
        return l;
    }

    /** The latest approved loan (2044) or housing advance (15); for a loan, what remains after the months deducted up to today. */
    private Map<String, Object> inquire(JsonObject e, String type, LocalDate today) {
        Map<String, Object> o = new LinkedHashMap<>();
        Map<String, String> r = null;
        for (Map<String, String> x : reqs)
            if (e != null && live(x, type, s(e, "id")) && st(x) == 2) r = x;
        if (r == null) return o;
        YearMonth from = YearMonth.from(LocalDate.parse(r.get("LoanStartDate"))), to = YearMonth.from(LocalDate.parse(r.get("LoanEndDate")));
        YearMonth now = YearMonth.from(today);
        double total = Double.parseDouble(r.get("TotalAmount")), monthly = Double.parseDouble(r.get("MonthlyAmount"));
        long paid = now.isBefore(from) ? 0 : ChronoUnit.MONTHS.between(from, now.isBefore(to) ? now.plusMonths(1) : to);
        o.put("LoanStartDate", r.get("LoanStartDate"));
        o.put("LoanEndDate", r.get("LoanEndDate"));
        o.put("TotalAmount", money(total));
        o.put("MonthlyAmount", money(monthly));
        if (type.equals("15")) {
            o.put("LoanDuration", String.valueOf(months(r)));
        } else {
            double left = Math.max(0, total - paid * monthly);
            o.put("RemainingAmount", money(left));
            o.put("RemainingMonths", String.valueOf((long) Math.ceil(left / monthly)));
        }
        return o;
    }

    private static long months(Map<String, String> r) {
        return ChronoUnit.MONTHS.between(LocalDate.parse(r.get("LoanStartDate")), LocalDate.parse(r.get("LoanEndDate")));
    }

    // ---- small helpers ----

    private static boolean live(Map<String, String> r, String type, String emp) {
        return r.get("RequestTypeID").equals(type) && r.get("EmpID").equals(emp) && (st(r) == 1 || st(r) == 2);
    }

    private static int st(Map<String, String> r) {
        return Integer.parseInt(r.get("Status"));
    }

    private Map<String, String> find(String id) {
        for (Map<String, String> r : reqs) if (r.get("RequestID").equals(id)) return r;
        return null;
    }

    private String reqName(Map<String, String> r, int L) {
        return s(seed.getAsJsonObject("requestTypes").getAsJsonObject(r.get("RequestTypeID")), L == 1 ? "ar" : "en");
    }

    private List<Object> types(String list, String idKey, String enKey, String arKey) {
        List<Object> l = new ArrayList<>();
        for (JsonElement x : seed.getAsJsonArray(list)) {
            JsonObject o = x.getAsJsonObject();
            l.add(map(idKey, s(o, "id"), enKey, s(o, "en"), arKey, s(o, "ar")));
        }
        return l;
    }

    /** The seed type with that id; IllegalArgumentException (answer -1) when there is none. */
    private JsonObject type(String list, String id) {
        for (JsonElement x : seed.getAsJsonArray(list))
            if (s(x.getAsJsonObject(), "id").equals(id)) return x.getAsJsonObject();
        throw new IllegalArgumentException(list + " " + id);
    }

    private String name(String list, String id, int L) {
        return s(type(list, id), L == 1 ? "ar" : "en");
    }

    private static String[] fixed(String[][] l, String id) {
        int i = Integer.parseInt(str(id).trim());
        if (i < 1 || i > l.length) throw new IllegalArgumentException(id);
        return l[i - 1];
    }

    private static String yesNo(String v, int L) {
        return ("1".equals(v) ? YES : NO)[L];
    }

    private static int lang(String v) {
        return str(v).toLowerCase(Locale.ROOT).startsWith("ar") ? 1 : 0;
    }

    private static void need(Map<String, String> p, String... keys) {
        for (String k : keys) if (str(p.get(k)).trim().isEmpty()) throw new IllegalArgumentException(k);
    }

    private static void copy(Map<String, Object> d, Map<String, String> r, String... keys) {
        for (String k : keys) if (r.containsKey(k)) d.put(k, r.get(k));
    }

    /** A plain ArrayList (Gson 2.3.1 cannot reflect on the JDK's immutable lists on JDK 17). */
    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }
}
