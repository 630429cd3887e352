package com.evbedex.gjc2ax.text;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;

/**
 * Kopiert die Werte gleichnamiger Felder von einer Grp in eine andere.
 */
public class AGrpCopy {

	private static final AGrpCopy defaultGrpCopy = new AGrpCopy();

	public static AGrpCopy getDefaultGrpCopy() {
		return defaultGrpCopy;
	}

	/**
	 * Each field of dst takes the value of the field of that name in src; src null empties dst.
	 */
	public void copy(Grp dst, Grp src) {
		for (int fd_i = 0; fd_i < dst.getFdCount(); fd_i++) {
			Fd dstFd = dst.fd(fd_i);
			if (src == null)
				dstFd.setValue(null);
			else if (src.indexOf(dstFd.getName()) >= 0)
				dstFd.setValue(src.fd(dstFd.getName()).getValue());
		}
	}
}
