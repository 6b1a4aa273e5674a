package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): clinic bills,
 * hospital stays and their payment. Visits ("visits", by jzlsh) hold bills ("bills", by order_no;
 * status 0 unpaid, 1 paid, 2 refunded, shown to the app as 99, 02 and 04) with their items; stays
 * ("stays") hold the deposit. Bills of prescription renewals (PrescriptionServices) are in "bills"
 * too, without a visit: their YWZF0002 is answered there, and they are locked and paid here.
 * A lock (YWZF0004, TYZF0005) or a deposit order (YWZF0006) opens a payment ("payments", by bill_no)
 * that stays unpaid until the payment platform confirms it; with the payment SDK's stand-in it
 * never does, so reports of payment (YWZF0014, creditPayOrder) are refused and the bills stay
 * unpaid.
 * YWZF0010 visits of a patient, YWZF0002 bills of a visit, YWZF0003 items of a bill, YWZF0004 lock,
 * YWZF0012 insurance trial settlement, YWZF0013 insurance settlement, YWZF0014 payment report,
 * creditPayOrder credit payment, YKT1013 visit cards, TYZF0005 lock one bill by card,
 * YWZF0005 stays of a patient, YWZF0011 one stay, YWZF0006 deposit order, YWYB001 insurance balance.
 */
public class BillServices {
    static final String UNPAID = "0";
    static final String PAID = "1";
    static final String REFUNDED = "2";

    static void register(Gateway gateway) {
        gateway.register("YWZF0010", BillServices::visits);
        gateway.register("YWZF0002", BillServices::bills);
        gateway.register("YWZF0003", BillServices::items);
        gateway.register("YWZF0004", BillServices::lock);
        gateway.register("TYZF0005", BillServices::lockByCard);
        gateway.register("YWZF0012", BillServices::trialSettlement);
        gateway.register("YWZF0013", BillServices::settlement);
        gateway.register("YWZF0014", BillServices::paymentReport);
        gateway.register("creditPayOrder", BillServices::creditPay);
        gateway.register("YKT1013", BillServices::visitCards);
        gateway.register("YWZF0005", BillServices::stays);
        gateway.register("YWZF0011", BillServices::stay);
        gateway.register("YWZF0006", BillServices::depositOrder);
        gateway.register("YWYB001", BillServices::insuranceBalance);
    }

    private static String text(JSONObject request, String field) {
        return AccountServices.text(request, field);
    }

    /** An amount in yuan ("1,234.50" as the app formats it); null when it is not a number. */
    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String yuan(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal sum(List<JSONObject> bills, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject bill : bills) {
            total = total.add(amount(bill.getString(field)));
        }
        return total;
    }

    private static List<JSONObject> billsOf(BackendState state, String jzlsh) {
        return state.where("bills", "jzlsh", jzlsh);
    }

    /** The bill named order_no, or refused. */
    private static JSONObject bill(BackendState state, String orderNo) throws ServiceException {
        JSONObject bill = state.find("bills", "order_no", orderNo);
        if (bill == null) {
            throw ServiceException.refused("账单" + orderNo + "不存在");
        }
        return bill;
    }

    /** The member's own bills and those of the family members (FamilyServices' "family") are theirs to see. */
    private static void checkPatient(BackendState state, JSONObject member, String idcard) throws ServiceException {
        if (idcard.equals(member.getString("idcard"))) {
            return;
        }
        for (JSONObject relative : state.where("family", "member_num", member.getString("member_num"))) {
            if (idcard.equals(relative.getString("idcard"))) {
                return;
            }
        }
        throw ServiceException.refused("只能查询本人及家庭成员的账单");
    }

    /** YWZF0010: visits of the patient (brxm, id_no); status 00 all, 01 unpaid, 02 paid, 03 refunded. */
    static JSONObject visits(JSONObject request, BackendState state) throws ServiceException {
        checkPatient(state, state.member(request), text(request, "id_no"));
        String status = text(request, "status");
        String wanted = "01".equals(status) ? UNPAID : "02".equals(status) ? PAID : "03".equals(status) ? REFUNDED : null;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject visit : state.where("visits", "id_no", text(request, "id_no"))) {
            if (!visit.getString("brxm").equals(text(request, "brxm"))) {
                continue;
            }
            List<JSONObject> counted = new ArrayList<JSONObject>();
            for (JSONObject bill : billsOf(state, visit.getString("jzlsh"))) {
                if (wanted == null || wanted.equals(bill.getString("status"))) {
                    counted.add(bill);
                }
            }
            if (counted.isEmpty()) {
                continue;
            }
            JSONObject row = new JSONObject();
            for (String field : new String[]{"jzlsh", "org_code", "org_name", "ksmc", "doc_name", "card_no", "card_type"}) {
                row.put(field, visit.getString(field));
            }
            row.put("jzrq", visit.getString("date") + " 08:30:00");
            row.put("zfje", yuan(sum(counted, "fee_zfamt")));
            rows.add(row);
        }
        rows.sort((a, b) -> b.getString("jzrq").compareTo(a.getString("jzrq")));
        return HomeServices.list("details", "detail", rows, rows.size());
    }

    /** YWZF0002: the bills of the visit jzlsh at org_code, of the patient sfzhm; others are renewal bills. */
    static JSONObject bills(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        JSONObject visit = state.find("visits", "jzlsh", text(request, "jzlsh"));
        if (visit == null) {
            return PrescriptionServices.renewalBill(request, state);
        }
        checkPatient(state, member, text(request, "sfzhm"));
        if (!visit.getString("org_code").equals(text(request, "org_code"))
                || !visit.getString("id_no").equals(text(request, "sfzhm"))) {
            throw ServiceException.refused("未查询到就诊记录");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject bill : billsOf(state, visit.getString("jzlsh"))) {
            JSONObject row = bill.clone();
            row.remove("items");
            row.remove("jzlsh");
            row.remove("bill_no");
            row.put("org_code", visit.getString("org_code"));
            row.put("org_name", visit.getString("org_name"));
            row.put("card_no", visit.getString("card_no"));
            row.put("card_type", visit.getString("card_type"));
            row.put("cjsj", visit.getString("date") + " 08:30:00");
            row.put("status", PAID.equals(bill.getString("status")) ? "02" : REFUNDED.equals(bill.getString("status")) ? "04" : "99");
            rows.add(row);
        }
        return HomeServices.list("details", "detail", rows, rows.size());
    }

    /** YWZF0003: the items of the bill order_no. */
    static JSONObject items(JSONObject request, BackendState state) throws ServiceException {
        state.member(request);
        JSONArray items = bill(state, text(request, "order_no")).getJSONArray("items");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object item : items == null ? new JSONArray() : items) {
            rows.add((JSONObject) item);
        }
        return HomeServices.list("details", "detail", rows, rows.size());
    }

    /**
     * Opens an unpaid payment of the bills for the member; each must be unpaid and the amount must
     * be what they cost. A bill belongs to the last payment opened for it.
     */
    private static JSONObject openPayment(BackendState state, JSONObject member, List<JSONObject> bills, String amountText)
            throws ServiceException {
        if (bills.isEmpty()) {
            throw ServiceException.refused("请选择要支付的账单");
        }
        JSONArray orders = new JSONArray();
        for (JSONObject bill : bills) {
            if (!UNPAID.equals(bill.getString("status"))) {
                throw ServiceException.refused("账单" + bill.getString("order_no") + "不是待支付状态，请刷新");
            }
            orders.add(bill.getString("order_no"));
        }
        BigDecimal amount = amount(amountText);
        if (amount == null || amount.compareTo(sum(bills, "fee_zfamt")) != 0) {
            throw ServiceException.refused("支付金额与账单金额不符");
        }
        JSONObject payment = newPayment(state, member, "bill", amount);
        payment.put("orders", orders);
        for (JSONObject bill : bills) {
            bill.put("bill_no", payment.getString("bill_no"));
        }
        return lockAnswer(state, payment);
    }

    private static JSONObject newPayment(BackendState state, JSONObject member, String kind, BigDecimal amount) {
        JSONObject payment = new JSONObject();
        payment.put("bill_no", state.newId("PAY"));
        payment.put("order_no", state.newId("ORD"));
        payment.put("member_num", member.getString("member_num"));
        payment.put("kind", kind);
        payment.put("amount", yuan(amount));
        payment.put("status", "unpaid");
        payment.put("create_time", BackendState.now());
        return state.insert("payments", payment);
    }

    /** LockResponse: the payment's numbers and the merchant the app pays through the payment SDK. */
    private static JSONObject lockAnswer(BackendState state, JSONObject payment) {
        JSONObject answer = state.setting("pay_merchant").clone();
        answer.put("bill_no", payment.getString("bill_no"));
        answer.put("order_no", payment.getString("order_no"));
        return answer;
    }

    /** YWZF0004: locks the bills of detail[].order_no at org_code for total_amount. */
    static JSONObject lock(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        List<JSONObject> bills = new ArrayList<JSONObject>();
        JSONArray detail = request.getJSONArray("detail");
        for (Object order : detail == null ? new JSONArray() : detail) {
            JSONObject bill = bill(state, ((JSONObject) order).getString("order_no"));
            JSONObject visit = state.find("visits", "jzlsh", bill.getString("jzlsh"));
            String orgCode = visit == null ? bill.getString("org_code") : visit.getString("org_code");
            if (!text(request, "org_code").equals(orgCode)) {
                throw ServiceException.refused("账单" + bill.getString("order_no") + "不属于该医院");
            }
            bills.add(bill);
        }
        return openPayment(state, member, bills, text(request, "total_amount"));
    }

    /** TYZF0005: locks the one bill order_no paid with the visit card kh of type klx. */
    static JSONObject lockByCard(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        JSONObject bill = bill(state, text(request, "order_no"));
        JSONObject visit = state.find("visits", "jzlsh", bill.getString("jzlsh"));
        if (visit == null || !visit.getString("card_no").equals(text(request, "kh"))) {
            throw ServiceException.refused("就诊卡与账单不符");
        }
        List<JSONObject> bills = new ArrayList<JSONObject>();
        bills.add(bill);
        return openPayment(state, member, bills, bill.getString("fee_zfamt"));
    }

    /** Refused unless token is an insurance token that IdentityServer issued ("identity_tokens") for the ID number idcard. */
    private static void checkToken(BackendState state, String token, String idcard) throws ServiceException {
        JSONObject issued = state.find("identity_tokens", "authToken", token);
        if (issued == null || !issued.getString("certNum").equals(idcard)) {
            throw ServiceException.refused("医保令牌无效，请重新输入支付密码");
        }
    }

    /** The bills of a BalancePay's details, or refused; the insurance token must be the bills' patient's. */
    private static List<JSONObject> insuredBills(JSONObject request, BackendState state) throws ServiceException {
        state.member(request);
        List<JSONObject> bills = new ArrayList<JSONObject>();
        JSONArray details = request.getJSONArray("details");
        for (Object detail : details == null ? new JSONArray() : details) {
            JSONObject bill = bill(state, ((JSONObject) detail).getString("order_no"));
            JSONObject visit = state.find("visits", "jzlsh", bill.getString("jzlsh"));
            checkToken(state, text(request, "token"), visit == null ? bill.getString("sfzhm") : visit.getString("id_no"));
            if (!UNPAID.equals(bill.getString("status"))) {
                throw ServiceException.refused("账单" + bill.getString("order_no") + "不是待支付状态");
            }
            bills.add(bill);
        }
        if (bills.isEmpty()) {
            throw ServiceException.refused("没有要结算的账单");
        }
        return bills;
    }

    /** The settlement of the bills: totals, and per bill what the insurance and the patient pay. */
    private static JSONObject settlementOf(List<JSONObject> bills) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject bill : bills) {
            JSONObject row = new JSONObject();
            row.put("ordername", bill.getString("order_name"));
            row.put("fee_order", bill.getString("total"));
            row.put("fee_yb", bill.getString("fee_ybamt"));
            row.put("fee_cash", bill.getString("fee_zfamt"));
            row.put("tcjjzf", bill.getString("fee_ybamt"));
            rows.add(row);
        }
        JSONObject answer = HomeServices.list("details", "detail", rows, rows.size());
        answer.put("fee_total", yuan(sum(bills, "total")));
        answer.put("fee_yb_total", yuan(sum(bills, "fee_ybamt")));
        answer.put("fee_cash_total", yuan(sum(bills, "fee_zfamt")));
        return answer;
    }

    /** YWZF0012: what the insurance and the patient would pay for the bills of details[]. */
    static JSONObject trialSettlement(JSONObject request, BackendState state) throws ServiceException {
        return settlementOf(insuredBills(request, state));
    }

    /**
     * YWZF0013: settles the bills with the insurance. Only bills the insurance pays in full are
     * settled here; a cash part has to be paid through the payment channel first.
     */
    static JSONObject settlement(JSONObject request, BackendState state) throws ServiceException {
        List<JSONObject> bills = insuredBills(request, state);
        if (sum(bills, "fee_zfamt").signum() != 0) {
            throw ServiceException.refused("自费部分尚未支付，不能结算");
        }
        JSONObject answer = settlementOf(bills);
        for (JSONObject bill : bills) {
            bill.put("status", PAID);
        }
        return answer;
    }

    /**
     * YWZF0014: the app reports the payment order_no (a bill_no) paid through channel. It is paid
     * only when the payment platform has recorded it (platform_payments, rows the platform writes
     * when a payment succeeds; the payment SDK's stand-in makes none): then its bills are paid or
     * its deposit is added to the stay. Otherwise refused and still unpaid. Numbers that are not
     * bill or deposit payments are appointment payments (AppointmentServices).
     */
    static JSONObject paymentReport(JSONObject request, BackendState state) throws ServiceException {
        JSONObject payment = state.find("payments", "bill_no", text(request, "order_no"));
        if (payment == null) {
            return AppointmentServices.paid(request, state);
        }
        if ("paid".equals(payment.getString("status"))) {
            return null;
        }
        JSONObject confirmed = state.find("platform_payments", "bill_no", payment.getString("bill_no"));
        if (confirmed == null || !"SUCCESS".equals(confirmed.getString("status"))) {
            throw ServiceException.refused("支付平台未查询到订单" + payment.getString("bill_no") + "的支付记录，订单未支付");
        }
        payment.put("status", "paid");
        payment.put("channel", text(request, "channel"));
        payment.put("pay_time", BackendState.now());
        if ("deposit".equals(payment.getString("kind"))) {
            JSONObject stay = state.find("stays", "jzlsh", payment.getString("jzlsh"));
            stay.put("yjjze", yuan(amount(stay.getString("yjjze")).add(amount(payment.getString("amount")))));
        } else {
            for (JSONObject bill : state.where("bills", "bill_no", payment.getString("bill_no"))) {
                bill.put("status", PAID);
            }
        }
        return null;
    }

    /**
     * creditPayOrder: pays the payment order_no with the patient's credit line (医信付) at the bank.
     * The bank's credit payment is a payment service whose stand-in pays nothing: refused, the
     * order stays unpaid. Numbers that are not bill or deposit payments are appointment payments.
     */
    static JSONObject creditPay(JSONObject request, BackendState state) throws ServiceException {
        JSONObject payment = state.find("payments", "bill_no", text(request, "order_no"));
        if (payment == null) {
            return AppointmentServices.creditPay(request, state);
        }
        BigDecimal amount = amount(text(request, "zje"));
        if (amount == null || amount.compareTo(amount(payment.getString("amount"))) != 0) {
            throw ServiceException.refused("支付金额与订单金额不符");
        }
        throw ServiceException.refused("信用支付服务不可用，订单" + payment.getString("bill_no") + "未支付");
    }

    /** YKT1013: the visit cards of the member mainHealthId (TreatCardResponse); the first is the default. */
    static JSONObject visitCards(JSONObject request, BackendState state) throws ServiceException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        JSONObject member = state.find("members", "member_num", text(request, "mainHealthId"));
        if (member == null) {
            throw ServiceException.refused("用户不存在");
        }
        for (JSONObject card : state.where("cards", "member_num", member.getString("member_num"))) {
            JSONObject row = new JSONObject();
            row.put("cardNumber", card.getString("cardnum"));
            row.put("cardType", card.getString("cardtype"));
            row.put("name", card.getString("name"));
            row.put("idNumber", card.getString("idNumber"));
            row.put("phoneNumber", member.getString("phone"));
            row.put("mainHealthId", member.getString("member_num"));
            row.put("bindFlag", "1");
            row.put("isDefaut", rows.isEmpty() ? "1" : "0");
            rows.add(row);
        }
        return HomeServices.list("bindInfoList", "bindInfo", rows, rows.size());
    }

    /** A stay as the app sees it (Hospitalization_listRes), with the deposit balance. */
    private static JSONObject stayRow(JSONObject stay) {
        JSONObject row = stay.clone();
        row.remove("date");
        row.remove("discharge_day");
        row.put("rysj", stay.getString("date"));
        Integer discharged = stay.getInteger("discharge_day");
        row.put("cysj", discharged == null ? "" : BackendState.date(discharged));
        row.put("yjjye", yuan(amount(stay.getString("yjjze")).subtract(amount(stay.getString("zyfy")))));
        return row;
    }

    /** YWZF0005: the stays of the patient brxm with id sfzhm. */
    static JSONObject stays(JSONObject request, BackendState state) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject stay : state.where("stays", "id_no", text(request, "sfzhm"))) {
            if (stay.getString("name").equals(text(request, "brxm"))) {
                rows.add(stayRow(stay));
            }
        }
        rows.sort((a, b) -> b.getString("rysj").compareTo(a.getString("rysj")));
        return HomeServices.list("details", "detail", rows, rows.size());
    }

    private static JSONObject findStay(JSONObject request, BackendState state) throws ServiceException {
        JSONObject stay = state.find("stays", "jzlsh", text(request, "jzlsh"));
        if (stay == null || !stay.getString("org_code").equals(text(request, "org_code"))) {
            throw ServiceException.refused("未查询到住院记录");
        }
        return stay;
    }

    /** YWZF0011: the stay jzlsh at org_code. */
    static JSONObject stay(JSONObject request, BackendState state) throws ServiceException {
        return stayRow(findStay(request, state));
    }

    /** YWZF0006: a deposit of yjkczje yuan for the stay, still in hospital; the deposit counts once paid. */
    static JSONObject depositOrder(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        JSONObject stay = findStay(request, state);
        if (stay.getInteger("discharge_day") != null) {
            throw ServiceException.refused("该病人已出院，不能充值预缴金");
        }
        BigDecimal amount = amount(text(request, "yjkczje"));
        if (amount == null || amount.signum() <= 0) {
            throw ServiceException.refused("充值金额须大于0");
        }
        JSONObject payment = newPayment(state, member, "deposit", amount);
        payment.put("jzlsh", stay.getString("jzlsh"));
        return lockAnswer(state, payment);
    }

    /** YWYB001: the insurance account of IDCARD and NAME, read with the insurance token TOKEN issued for IDCARD. */
    static JSONObject insuranceBalance(JSONObject request, BackendState state) throws ServiceException {
        checkToken(state, text(request, "TOKEN"), text(request, "IDCARD"));
        JSONObject account = state.find("insurance_accounts", "IDCARD", text(request, "IDCARD"));
        if (account == null || !account.getString("NAME").equals(text(request, "NAME"))) {
            throw ServiceException.refused("未查询到医保参保信息");
        }
        JSONObject balance = account.clone();
        balance.put("ID_CARD", balance.remove("IDCARD"));
        JSONObject answer = new JSONObject();
        answer.put("YWYB001", balance);
        return answer;
    }
}
