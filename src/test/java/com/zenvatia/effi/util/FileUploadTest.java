/*
 * Builds a multipart/form-data body by hand and feeds it to the effi and ecm FileUpload classes.
 * The first test reads the text fields through Param and the upload, saves the file under the
 * configured repository, then deletes it through the ecm class, which is expected to refuse a name
 * with "../". The second test checks the refusals: JSP names in either case, an empty upload path,
 * a name leaving the path, a size limit, and a request that is not multipart. Saved names carry
 * System.nanoTime so that they do not clash with files from other runs.
 */
package com.zenvatia.effi.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.zenvatia.ecm.util.Config;

/** J05: a multipart request parsed, its fields read, its file saved under the upload path and deleted. */
public class FileUploadTest {

	private static final String BOUNDARY = "----cuBoundary7MA4YWxk";
	/**
	 * The upload repository from Config; the tests also append "cu_sub/" and "cu_none/" to it as a
	 * plain string, so it is expected to end with a separator.
	 */
	private static final String DIR = Config.getProperty("com.zenvatia.ecm.upload.defaultRepository");

	/** A browser's multipart/form-data POST: text fields (EUC-KR) then one file. */
	private static MockHttpServletRequest multipart(String fileName, byte[] content) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// tag appears twice, so getValues can be checked for both values in order while
		// getParameter gives the first.
		String[][] fields = { { "title", "후기 사진" }, { "tag", "a" }, { "tag", "b" } };
		for (String[] f : fields) {
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n").getBytes("EUC-KR"));
			body.write((f[1] + "\r\n").getBytes("EUC-KR"));
		}
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("EUC-KR"));
		body.write(content);
		// The CRLF before the closing delimiter belongs to the delimiter, so the file part keeps
		// exactly content's bytes and getFileSize can equal content.length.
		body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("EUC-KR"));
		// (setContentType of the mock would need spring-web)
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload.jsp") {
			public String getContentType() {
				return "multipart/form-data; boundary=" + BOUNDARY;
			}
		};
		request.setContent(body.toByteArray());
		return request;
	}

	@Test
	public void uploadSavedAndDeleted() throws Exception {
		byte[] content = "GIF89a-cu-upload".getBytes("ISO-8859-1");
		// The Windows-style path in filename is expected to be cut to its last segment,
		// cu_photo.gif, with the extension gif.
		FileUpload up = new FileUpload(multipart("C:\\pics\\cu_photo.gif", content));
		Param param = new Param(up);
		assertEquals("후기 사진", param.get("title"));
		assertArrayEquals(new String[] { "a", "b" }, param.getValues("tag"));
		assertEquals("a", up.getParameter("tag"));
		assertEquals(1, up.getFileCount());
		assertEquals("cu_photo.gif", up.getFileName("photo"));
		assertEquals("gif", up.getFileExt("photo"));
		assertEquals(content.length, up.getFileSize("photo"));

		String saved = "cu_" + System.nanoTime() + ".gif";
		up.write("photo", saved);
		File file = new File(DIR, saved);
		assertArrayEquals(content, Files.readAllBytes(file.toPath()));

		com.zenvatia.ecm.util.FileUpload ecmUp = new com.zenvatia.ecm.util.FileUpload(multipart("x.gif", content), DIR);
		// Deleting "../" + saved from a subdirectory would reach the saved file itself; the call
		// is expected to return false and leave the file.
		assertFalse(ecmUp.delete("../" + saved, DIR + "cu_sub/"));
		assertTrue(file.exists());
		assertTrue(ecmUp.delete(saved, DIR));
		assertFalse(file.exists());
	}

	@Test
	public void uploadChecks() throws Exception {
		// JSP source as content, with both the uploaded name and the target name ending in .jsp,
		// checked in lower and upper case.
		byte[] content = "<% out.println(1); %>".getBytes("ISO-8859-1");
		String saved = "cu_" + System.nanoTime();
		FileUpload up = new FileUpload(multipart("cu.jsp", content));
		assertCode(FileUploadException.NOT_ACCEPTABLE_FILE, up, saved + ".jsp");
		assertFalse(new File(DIR, saved + ".jsp").exists());
		assertCode(FileUploadException.NOT_ACCEPTABLE_FILE, new FileUpload(multipart("cu.JSP", content)), saved + ".JSP");
		assertFalse(new File(DIR, saved + ".JSP").exists());
		// With an empty upload path, write is expected to fail with NO_DEFINED_PATH.
		up.setUploadPath("");
		assertCode(FileUploadException.NO_DEFINED_PATH, up, saved + ".jsp");

		FileUpload escaping = new FileUpload(multipart("cu.gif", content), DIR + "cu_none/");
		try {
			escaping.write("photo", "../" + saved + ".gif");
			fail("a name leaving the upload path");
		} catch (com.zenvatia.ecm.util.FileUploadException e) {
			assertFalse(new File(DIR, saved + ".gif").exists());
		}

		try {
			// 4096 bytes against a limit of 1024; the constructor itself is expected to refuse
			// with TOO_LARGE_SIZE.
			new FileUpload(multipart("cu.gif", new byte[4096]), DIR, 1024);
			fail("over the size limit");
		} catch (FileUploadException e) {
			assertEquals(FileUploadException.TOO_LARGE_SIZE, e.getCode());
		}
		try {
			// A mock request without a multipart content type; the message is expected to name
			// multipart/form-data.
			new FileUpload(new MockHttpServletRequest("POST", "/upload.jsp"));
			fail("not multipart");
		} catch (FileUploadException e) {
			assertTrue(e.getMessage().contains("multipart/form-data"));
		}
	}

	/**
	 * Writes the photo part under name and passes only if a FileUploadException carries code; a
	 * write that succeeds fails the test.
	 */
	private static void assertCode(int code, FileUpload up, String name) throws Exception {
		try {
			up.write("photo", name);
			fail("write should be refused");
		} catch (FileUploadException e) {
			assertEquals(code, e.getCode());
		}
	}
}
