/*
 * Stand-in for the shop server that the app talks to, which cannot be had here: a small HTTP
 * server (JDK com.sun.net.httpserver, Gson) serving under /shanghuo the endpoints the app calls.
 * Each answer is computed from its data file stubs/server/shop.json and the goods pictures
 * beside it: it filters, checks passwords, changes cart amounts and makes orders.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
	static final Path DIR = Paths.get("stubs/server");
	private static HttpServer server;
	/** The data as the answers leave it; reset() loads it again from the file. */
	public static JsonObject data;
	/** The last request line, as an access log keeps it. */
	public static volatile String lastRequest;

	/** Starts the server once per JVM on 127.0.0.1 and loads its data afresh. */
	public static synchronized void start(int port) throws IOException {
		reset();
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/shanghuo", ShopServer::handle);
			server.start();
		}
	}

	public static synchronized void reset() throws IOException {
		data = JsonParser.parseString(Files.readString(DIR.resolve("shop.json"))).getAsJsonObject();
	}

	static void handle(HttpExchange exchange) throws IOException {
		lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI();
		String path = exchange.getRequestURI().getPath().substring("/shanghuo/".length()).replace("//", "/");
		if (path.startsWith("pics/")) {
			send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve(path)));
			return;
		}
		Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
		params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		int status = 200;
		String answer;
		synchronized (ShopServer.class) {
			try {
				answer = answer(path, params).toString();
			} catch (RuntimeException e) {
				// Data that the endpoint can't read is a server error.
				status = 500;
				answer = e.toString();
			}
		}
		send(exchange, status, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	static JsonObject answer(String path, Map<String, String> params) {
		JsonObject answer = new JsonObject();
		answer.addProperty("success", "false");
		switch (path) {
		case "client/notice/getClientNotice.action":
			if (data.has("notice")) {
				answer.add("notice", data.get("notice"));
				answer.addProperty("success", "true");
			}
			break;
		case "client/login.action":
			for (JsonElement customer : data.getAsJsonArray("customers")) {
				JsonObject row = customer.getAsJsonObject();
				if (is(row, "mobile", params.get("userName")) && is(row, "password", params.get("userPwd"))) {
					JsonObject found = row.deepCopy();
					found.remove("password");
					answer.add("cutomer", found);
					answer.addProperty("success", "true");
				}
			}
			break;
		case "client/goods/getGoodsTypeList.action":
			answer.add("goodsTypeList", select("goodsTypes", "pid", params.get("goodPid")));
			answer.addProperty("success", "true");
			break;
		case "client/goods/getGoodsListByGoodsTypeId.action":
			answer.add("GoodsList", select("goods", "typeId", params.get("goodsTypeId")));
			answer.addProperty("success", "true");
			break;
		case "client/coupon/getClientCoupon.action":
			answer.add("couponList", data.get("coupons"));
			answer.addProperty("success", "true");
			break;
		case "client/c_shoppingCart/getShoppingCartListByUserId.action":
			JsonArray rows = new JsonArray();
			for (JsonElement row : select("carts", "userId", params.get("userId"))) {
				rows.add(cartRow(row.getAsJsonObject()));
			}
			answer.add("shoppingCartList", rows);
			answer.addProperty("success", "true");
			break;
		case "client/c_shoppingCart/modifyShoppingCartAmountById.action":
			for (JsonElement row : select("carts", "id", params.get("id"))) {
				JsonObject cart = cartRow(row.getAsJsonObject());
				int amount = cart.get("amount").getAsInt() + Integer.parseInt(params.get("amount"));
				if (amount >= 1 && amount <= cart.get("stockAmount").getAsInt()) {
					row.getAsJsonObject().addProperty("amount", String.valueOf(amount));
					answer.addProperty("success", "true");
				}
			}
			break;
		case "client/c_order/addOrderUserId.action":
			List<String> ids = Arrays.asList(params.getOrDefault("shoppingCartIds", "").split(","));
			JsonArray goodsList = new JsonArray();
			JsonArray carts = data.getAsJsonArray("carts");
			for (int i = carts.size() - 1; i >= 0; i--) {
				JsonObject row = carts.get(i).getAsJsonObject();
				if (ids.contains(row.get("id").getAsString()) && is(row, "userId", params.get("userId"))) {
					JsonObject goods = cartRow(row);
					goods.add("goodsId", row.get("goodsId"));
					goodsList.add(goods);
					carts.remove(i);
				}
			}
			if (goodsList.size() > 0) {
				JsonArray orders = data.getAsJsonArray("orders");
				JsonObject order = new JsonObject();
				order.addProperty("id", String.valueOf(orders.size() + 1));
				order.addProperty("status", "1");
				for (String key : new String[] {"userId", "couponId", "totalPrice"}) {
					order.addProperty(key, params.get(key));
				}
				order.add("goodsList", goodsList);
				orders.add(order);
				answer.add("order", order);
				answer.addProperty("success", "true");
			}
			break;
		default:
			answer.addProperty("message", "unknown: " + path);
		}
		return answer;
	}

	/** A cart row as the app reads it: the row with its goods' name, picture, prices and stock. */
	static JsonObject cartRow(JsonObject row) {
		JsonObject goods = select("goods", "id", row.get("goodsId").getAsString()).get(0).getAsJsonObject();
		JsonObject answer = new JsonObject();
		answer.add("id", row.get("id"));
		answer.add("goodsName", goods.get("goodsName"));
		answer.add("goodsPicB", goods.get("goodsPicB"));
		answer.add("currentPrice", goods.get("goodsSalesPrice"));
		answer.add("originalPrice", goods.get("goodsPrice"));
		answer.add("amount", row.get("amount"));
		answer.add("stockAmount", goods.get("stockAmount"));
		return answer;
	}

	static JsonArray select(String table, String key, String value) {
		JsonArray found = new JsonArray();
		for (JsonElement row : data.getAsJsonArray(table)) {
			if (is(row.getAsJsonObject(), key, value)) {
				found.add(row);
			}
		}
		return found;
	}

	static boolean is(JsonObject row, String key, String value) {
		return row.has(key) && row.get(key).getAsString().equals(value);
	}

	static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
