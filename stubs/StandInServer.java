/*
 * Stand-in for the app's server (JSONApiParser.BASIC_URL + "<name>.asp"), which can't be had here.
 * JDK only: java stubs/StandInServer.java PORT [DATA_FILE]  (PORT 0 takes a free one; it prints
 * "listening on 127.0.0.1:PORT"). It answers the eleven calls the app makes, forms in EUC-KR, with a
 * JSON object in UTF-8. The member comes from stubs/members.properties; terms consent, driver info,
 * rides and payout requests are kept in memory per device (DEVICE_NO and CP_NO).
 *
 * USE_YN is the member's contract check, an expiry check: this stand-in always refuses it (USE_YN
 * "N"). No key, setting or date passes it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StandInServer {

	static final String[] CONFIG_CONST = { "DRV_INSUR_YN", "APP_CORP_NM", "APP_NM", "APP_HEAD_TEL", "APP_CASH_TEL",
			"APP_CARD_TEL", "APP_MILE_TEL", "APP_INCOME_DT", "WITHDRAW_FEE", "RECOMMAND_MSG", "CASH_FEE_TYPE",
			"CARD_FEE_TYPE", "CASH_FEE", "CARD_FEE", "CARD_USE" };
	static final int PAGE_SIZE = 10;

	static class Device {
		boolean consented;
		Map<String, Object> driver = new LinkedHashMap<>();
		List<Map<String, Object>> rides = new ArrayList<>();
		List<Map<String, Object>> payouts = new ArrayList<>();

		int balance() {
			int mileage = 0;
			for (Map<String, Object> ride : rides)
				mileage += (Integer) ride.get("SAVE_AMT");
			for (Map<String, Object> payout : payouts)
				mileage -= (Integer) payout.get("REQ_AMT");
			return mileage;
		}
	}

	static final Properties members = new Properties();
	static final Map<String, Device> devices = new HashMap<>();

	public static void main(String[] args) throws IOException {
		try (InputStreamReader in = new InputStreamReader(
				Files.newInputStream(Paths.get(args.length > 1 ? args[1] : "stubs/members.properties")), StandardCharsets.UTF_8)) {
			members.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", StandInServer::handle);
		server.start();
		System.out.println("listening on 127.0.0.1:" + server.getAddress().getPort());
	}

	static void handle(HttpExchange exchange) throws IOException {
		String api = exchange.getRequestURI().getPath();
		api = api.substring(api.lastIndexOf('/') + 1);
		Map<String, Object> reply;
		try {
			reply = answer(api, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = null;
		}
		byte[] body = (reply == null ? "{}" : json(reply)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The form's pairs, decoded as EUC-KR; a name sent twice keeps its first value. */
	static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), java.nio.charset.Charset.forName("EUC-KR"));
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.Charset.forName("EUC-KR"));
			form.putIfAbsent(name, value);
		}
		return form;
	}

	/** The reply to one call, or null for a call this server doesn't know. */
	static Map<String, Object> answer(String api, Map<String, String> form) {
		String mem = form.getOrDefault("MEM_ID", "");
		if (members.getProperty(mem + ".APP_NM") == null)
			return error("9000", "등록되지 않은 회원입니다.");
		Device device = devices.computeIfAbsent(form.get("DEVICE_NO") + "/" + form.get("CP_NO"), k -> new Device());
		Map<String, Object> reply = ok();
		switch (api) {
		case "app_usr_info.asp":
			for (String key : CONFIG_CONST)
				reply.put(key, members.getProperty(mem + "." + key, ""));
			reply.put("MILEAGE", device.balance());
			reply.put("RESULT_CD", device.consented ? "0000" : "1000");
			reply.put("USE_YN", "N");
			reply.put("USE_MSG", "");
			return reply;
		case "terms.asp":
			List<Map<String, Object>> terms = new ArrayList<>();
			for (int i = 1; members.getProperty(mem + ".terms." + i + ".TITLE") != null; i++) {
				Map<String, Object> term = new LinkedHashMap<>();
				term.put("TITLE", members.getProperty(mem + ".terms." + i + ".TITLE"));
				term.put("CONTENTS", members.getProperty(mem + ".terms." + i + ".CONTENTS"));
				term.put("CHECKED", "N");
				terms.add(term);
			}
			reply.put("LIST", terms);
			return reply;
		case "app_usr_reg.asp":
			if (!"Y".equals(form.get("TERMS_YN")) || !form.getOrDefault("TERMS_DT", "").matches("\\d{8}"))
				return error("9100", "약관 동의 정보가 올바르지 않습니다.");
			device.consented = true;
			return reply;
		case "field_call_reg.asp":
			int pay = whole(form.get("PAY_AMT"));
			if (pay <= 0)
				return error("9200", "요금을 입력하세요.");
			if (form.getOrDefault("DRIVER_TEL", "").isEmpty())
				return error("9201", "기사 전화번호를 입력하세요.");
			Map<String, Object> ride = stamped("USE_DT", "USE_TM");
			ride.put("SAREA", form.getOrDefault("SAREA", ""));
			ride.put("PAY_AMT", pay);
			ride.put("SAVE_AMT", saved(mem, pay));
			device.rides.add(ride);
			return reply;
		case "usr_use_list.asp":
			return page(reply, newestFirst(device.rides), form);
		case "withdraw_list.asp":
			return page(reply, newestFirst(device.payouts), form);
		case "api_notice.asp":
			List<Map<String, Object>> notices = new ArrayList<>();
			for (int i = 1; members.getProperty(mem + ".notice." + i + ".HEAD") != null; i++) {
				Map<String, Object> notice = new LinkedHashMap<>();
				notice.put("SEQ", i);
				for (String key : new String[] { "HEAD", "BODY", "REG_DT" })
					notice.put(key, members.getProperty(mem + ".notice." + i + "." + key));
				notices.add(notice);
			}
			notices.sort(Comparator.comparing((Map<String, Object> n) -> (String) n.get("REG_DT"))
					.thenComparing(n -> (Integer) n.get("SEQ")).reversed());
			return page(reply, notices, form);
		case "withdraw_info.asp":
			if (device.rides.isEmpty())
				return error("1000", "");
			reply.put("MILEAGE", device.balance());
			reply.put("INCOME_DT", incomeDate(whole(members.getProperty(mem + ".APP_INCOME_DT"))));
			return reply;
		case "withdraw_req.asp":
			int amount = whole(form.get("REQ_AMT"));
			if (amount <= 0 || amount > device.balance())
				return error("9300", "신청금액은 1원 이상, 마일리지 " + device.balance() + "원 이하로 입력하세요.");
			Map<String, Object> payout = stamped("REQ_DT", "REQ_TM");
			payout.put("REQ_AMT", amount);
			payout.put("REQ_FEE", Math.max(whole(form.get("FEE")), 0));
			for (String key : new String[] { "BANK_NM", "ACOUNT_NO", "ACOUNT_NM" }) {
				if (form.getOrDefault(key, "").isEmpty())
					return error("9301", "은행명, 계좌번호와 예금주를 입력하세요.");
				payout.put(key, form.get(key));
			}
			payout.put("STATUS", "신청");
			device.payouts.add(payout);
			return reply;
		case "drv_view.asp":
			String account = (String) device.driver.getOrDefault("ACCNT_NO", "");
			reply.put("DRIVER_SOSOK", device.driver.getOrDefault("SMEM_NM", ""));
			reply.put("DRIVER_NM", device.driver.getOrDefault("DRV_NM", ""));
			reply.put("INSUR_NM", device.driver.getOrDefault("INSUR_NM", ""));
			reply.put("INSUR_NO", device.driver.getOrDefault("INSUR_NO", ""));
			reply.put("ACCOUNT_NM", device.driver.getOrDefault("ACCNT_NM", ""));
			reply.put("ACCOUNT_NO", account);
			reply.put("MASK_ACCOUNT_NO", account.length() <= 4 ? account
					: "*".repeat(account.length() - 4) + account.substring(account.length() - 4));
			return reply;
		case "drv_regist.asp":
			if (form.getOrDefault("DRV_NM", "").isEmpty() || form.getOrDefault("ACCNT_NO", "").isEmpty())
				return error("9400", "기사명과 계좌번호를 입력하세요.");
			for (String key : new String[] { "SMEM_NM", "DRV_NM", "INSUR_NM", "INSUR_NO", "ACCNT_NM", "ACCNT_NO" })
				device.driver.put(key, form.getOrDefault(key, ""));
			return reply;
		default:
			return null;
		}
	}

	static Map<String, Object> ok() {
		return error("0000", "");
	}

	static Map<String, Object> error(String code, String message) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("RESULT_CD", code);
		reply.put("RESULT_MSG", message);
		return reply;
	}

	/** A whole number, or -1 for anything else. */
	static int whole(String text) {
		return text != null && text.matches("\\d{1,9}") ? Integer.parseInt(text) : -1;
	}

	/** The mileage a ride saves: CASH_FEE won for type "1", CASH_FEE percent of the fare for "2". */
	static int saved(String mem, int pay) {
		int fee = Math.max(whole(members.getProperty(mem + ".CASH_FEE")), 0);
		switch (members.getProperty(mem + ".CASH_FEE_TYPE", "")) {
		case "1":
			return fee;
		case "2":
			return pay * fee / 100;
		default:
			return 0;
		}
	}

	static Map<String, Object> stamped(String dateKey, String timeKey) {
		LocalDateTime now = LocalDateTime.now();
		Map<String, Object> row = new LinkedHashMap<>();
		row.put(dateKey, now.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
		row.put(timeKey, now.format(DateTimeFormatter.ofPattern("HHmmss")));
		return row;
	}

	static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
		List<Map<String, Object>> list = new ArrayList<>(rows);
		Collections.reverse(list);
		return list;
	}

	/** Page PAGE of ten; "1000" when there are no rows at all. */
	static Map<String, Object> page(Map<String, Object> reply, List<Map<String, Object>> rows, Map<String, String> form) {
		if (rows.isEmpty())
			return error("1000", "");
		int from = (Math.max(whole(form.get("PAGE")), 1) - 1) * PAGE_SIZE;
		reply.put("LIST", rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
		reply.put("NEXPAGE", from + PAGE_SIZE < rows.size() ? "Y" : "N");
		return reply;
	}

	/** The next date, after today, whose day of month is the member's income day. */
	static String incomeDate(int day) {
		LocalDate date = LocalDate.now().plusDays(1);
		for (int i = 0; i < 400 && date.getDayOfMonth() != day; i++)
			date = date.plusDays(1);
		return date.format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	static String json(Object value) {
		if (value instanceof Map) {
			StringBuilder out = new StringBuilder("{");
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
				out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			return out.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder out = new StringBuilder("[");
			for (Object item : (List<?>) value)
				out.append(out.length() > 1 ? "," : "").append(json(item));
			return out.append(']').toString();
		}
		if (value instanceof Integer)
			return value.toString();
		StringBuilder out = new StringBuilder("\"");
		for (char c : String.valueOf(value).toCharArray())
			out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return out.append('"').toString();
	}
}
