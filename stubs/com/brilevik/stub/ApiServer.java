/*
 * Stand-in for the app's PHP API (login.php, register.php, forget_password.php, add_word.php,
 * edit_word.php), which can't be had here. It serves HTTPS on 127.0.0.1:443 for both API host names
 * (stubs/hosts points them here) with the certificate that the build makes in the tests' trust store
 * (javax.net.ssl.trustStore), and keeps its data in a copy of the app's bundled word list.
 */
package com.brilevik.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	private final HttpsServer server;
	private final Connection db;

	private ApiServer(Path dict) throws IOException, SQLException, GeneralSecurityException {
		Path copy = Files.createTempFile("dict", ".db");
		copy.toFile().deleteOnExit();
		Files.copy(dict, copy, StandardCopyOption.REPLACE_EXISTING);
		db = DriverManager.getConnection("jdbc:sqlite:" + copy);
		db.createStatement().execute("CREATE TABLE users(username TEXT UNIQUE, email TEXT UNIQUE, password TEXT)");

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.createContext("/api/", exchange -> {
			String answer;
			try {
				answer = answer(exchange.getRequestURI().getPath(), form(exchange));
			} catch (SQLException e) {
				answer = "Database error: " + e.getMessage();
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Serves the API with a fresh copy of the word list at dict. */
	public static ApiServer start(String dict) throws IOException, SQLException, GeneralSecurityException {
		return new ApiServer(new File(dict).toPath());
	}

	/** TLS with the key in the tests' trust store, whose certificate names both API hosts. */
	private static SSLContext tls() throws IOException, GeneralSecurityException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	public void stop() throws SQLException {
		server.stop(0);
		db.close();
	}

	/** The Korean and Myanmar word with this id, as "kr_word/myn_word", or null. */
	public String word(String id) throws SQLException {
		ResultSet row = query("SELECT kr_word, myn_word FROM words WHERE _id = ?", id);
		return row.next() ? row.getString(1) + "/" + row.getString(2) : null;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
			}
		}
		return form;
	}

	private String answer(String path, Map<String, String> form) throws SQLException {
		switch (path) {
		case "/api/register.php":
			return register(form.get("username"), form.get("email"), form.get("password"));
		case "/api/login.php":
			return login(form.get("username"), form.get("password"));
		case "/api/forget_password.php":
			return forgetPassword(form.get("username"), form.get("email"));
		case "/api/add_word.php":
			return addWord(form.get("my_wd"), form.get("kr_wd"), form.get("user_name"));
		case "/api/edit_word.php":
			return editWord(form.get("my_wd"), form.get("kr_wd"), form.get("word_id"));
		default:
			return "Not found: " + path;
		}
	}

	private String register(String username, String email, String password) throws SQLException {
		if (empty(username, email, password)) {
			return "Input all the fields.";
		}
		if (!EMAIL.matcher(email).matches()) {
			return "You must input a valid email address";
		}
		if (query("SELECT 1 FROM users WHERE username = ? OR email = ?", username, email).next()) {
			return "Registration Fail";
		}
		update("INSERT INTO users(username, email, password) VALUES (?, ?, ?)", username, email, password);
		return "Registration Success";
	}

	private String login(String username, String password) throws SQLException {
		if (empty(username, password)) {
			return "Input all the fields.";
		}
		if (!query("SELECT 1 FROM users WHERE username = ? AND password = ?", username, password).next()) {
			return "Login Fail";
		}
		return "Login Success";
	}

	private String forgetPassword(String username, String email) throws SQLException {
		if (empty(username, email)) {
			return "Input all the fields.";
		}
		if (!EMAIL.matcher(email).matches()) {
			return "You must input a valid email address";
		}
		ResultSet user = query("SELECT email FROM users WHERE username = ?", username);
		if (!user.next()) {
			return "The username was not found.";
		}
		if (!user.getString(1).equalsIgnoreCase(email)) {
			return "You have entered the wrong email address.";
		}
		String password = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36);
		update("UPDATE users SET password = ? WHERE username = ?", password, username);
		// no mail server runs here: the mail is printed instead
		System.out.println("Mail to " + email + ": your new password is " + password);
		return "Your new password has been sent to your email.";
	}

	private String addWord(String myanmar, String korean, String username) throws SQLException {
		if (empty(myanmar, korean, username)) {
			return "Input all the fields.";
		}
		if (!query("SELECT 1 FROM users WHERE username = ?", username).next()) {
			return "The user was not found.";
		}
		if (query("SELECT 1 FROM words WHERE kr_word = ?", korean).next()) {
			return "There is an existing word!";
		}
		update("INSERT INTO words(kr_word, myn_word) VALUES (?, ?)", korean, myanmar);
		return "Your word has been added.";
	}

	private String editWord(String myanmar, String korean, String id) throws SQLException {
		if (empty(myanmar, korean, id)) {
			return "Input all the fields.";
		}
		if (query("SELECT 1 FROM words WHERE kr_word = ? AND _id <> ?", korean, id).next()) {
			return "There is an existing word!";
		}
		if (update("UPDATE words SET kr_word = ?, myn_word = ? WHERE _id = ?", korean, myanmar, id) == 0) {
			return "The word was not found.";
		}
		return "Your word has been updated.";
	}

	private static boolean empty(String... fields) {
		for (String field : fields) {
			if (field == null || field.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private ResultSet query(String sql, String... args) throws SQLException {
		return bind(sql, args).executeQuery();
	}

	private int update(String sql, String... args) throws SQLException {
		return bind(sql, args).executeUpdate();
	}

	private PreparedStatement bind(String sql, String... args) throws SQLException {
		PreparedStatement statement = db.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			statement.setString(i + 1, args[i]);
		}
		return statement;
	}
}
