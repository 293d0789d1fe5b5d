// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.UDDIException): only the members the plug-in calls.
package org.systinet.uddi.client.v2;

import org.systinet.uddi.client.v2.struct.DispositionReport;
import org.systinet.uddi.client.v2.struct.Result;

public class UDDIException extends Exception {
    private final DispositionReport report = new DispositionReport();

    public UDDIException(String errCode, int errno, String message) {
        super(errCode + ": " + message);
        Result r = new Result();
        r.setErrCode(errCode);
        r.setErrno(errno);
        report.setResultArrayList(new org.systinet.uddi.client.v2.struct.ResultArrayList());
        report.getResultArrayList().add(r);
    }

    public DispositionReport getDispositionReport() {
        return report;
    }
}
