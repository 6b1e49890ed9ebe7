/*
 * Stand-in for the shop's web server (the host's servlet container, which cannot be had here), whose
 * pages the beans fetch at the shop's address, the setting com.zenvatia.ecm.url (OrderEtc.sendMail
 * mails /shop/etc/estimateMailForm.jsp and onlineOrderMailForm.jsp). Jetty 9.4 on this machine at
 * that host and port, serving the installed webroot /data1/webroot as one web app at "/": JSP pages
 * compiled on request against the project's classes (the parent class loader comes first), other
 * files as they are. The pages open the data sources of this JVM.
 * Run it with start() (tests) or main.
 */
package com.zenvatia.web;

import com.zenvatia.ecm.util.Config;

import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

public class ShopWebServer {

	public static final String WEBROOT = "/data1/webroot";

	/** Starts the server at the host and port of the setting com.zenvatia.ecm.url. */
	public static Server start() throws Exception {
		URL site = new URL(Config.getProperty("com.zenvatia.ecm.url"));
		Server server = new Server(new InetSocketAddress(site.getHost(), site.getPort()));
		WebAppContext app = new WebAppContext(WEBROOT, "/");
		app.setParentLoaderPriority(true);
		// The servlets are set here, not by Jetty's webdefault.xml, so that JSP compiles to Java 8.
		app.setDefaultsDescriptor(null);
		app.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		app.addBean(new ServletContextHandler.Initializer(app, new JettyJasperInitializer()), true);
		ServletHolder jsp = new ServletHolder("jsp", JettyJspServlet.class);
		jsp.setInitParameter("compilerSourceVM", "1.8");
		jsp.setInitParameter("compilerTargetVM", "1.8");
		jsp.setInitOrder(0);
		app.addServlet(jsp, "*.jsp");
		app.addServlet(new ServletHolder("default", DefaultServlet.class), "/");
		server.setHandler(app);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Server server = start();
		System.out.println("shop web server stand-in at " + Config.getProperty("com.zenvatia.ecm.url") + " serving " + WEBROOT);
		server.join();
	}
}
