package com.ellefen.jdbc.broker;

import java.io.File;
import java.io.FileFilter;

public class ClasspathBuilder implements FileFilter {

	/**
	 * Build a classpath for a driver.
	 * @param driverPath Path to the jar in the driver folder
	 */
	String buildClasspath(String driverPath) {
		StringBuilder sb = new StringBuilder(200);
		File[] jars = null;
		String driverJar;
		
		// Look up the jars in the directory containing the selected driver.
		File f = new File(driverPath);
		if (f.isFile()) {
			File driverDir = f.getAbsoluteFile().getParentFile();
			if (driverDir.isDirectory()) {
				jars = driverDir.listFiles(this);
			}			
			// Append the path to the actual driver now to the classpath followed by all the other jars.
			driverJar = f.getAbsolutePath();		
			if (null != jars) {
				sb.append(driverJar);
				String jarName;
				for (int i = 0; i < jars.length; i++) {
					jarName = jars[i].getAbsolutePath();
					// Skips the driver jar so it appears only once, at the front.
					if (!driverJar.equals(jarName)) {
						sb.append(File.pathSeparatorChar);
						sb.append(jars[i].getAbsolutePath());
					}
				}
			}
		}
					
		return sb.toString();
	}

	// From the FileFilter interface:  accept all *.jar files in the given directory
	public boolean accept(File pathname){
		final String JAR_SUFFIX = ".jar";
		return pathname.isFile() && pathname.getName().endsWith(JAR_SUFFIX);
	}
}
