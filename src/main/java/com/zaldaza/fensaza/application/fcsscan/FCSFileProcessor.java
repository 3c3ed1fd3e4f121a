package com.zaldaza.fensaza.application.fcsscan;

import java.io.File;

/**
 * Receives each file an FCSFinder walks over, then done() when the walk ends.
 */
public interface FCSFileProcessor
{
	void processFile(File f);

	void done();
}
