package com.sellanex.schoolstuffdemo.support;

/**
 * Where the school's server is. The paths point at this machine; starts and tests may set them to
 * another port.
 */
public class SchoolHelper {

    public static String backend_path = "http://localhost:8080/";
    public static String parent_api_path = backend_path + "api/";
    public static String school_name = "Green Valley School";
}
