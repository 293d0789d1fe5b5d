/*
 * A ValidationException that carries a SeiInfo next to the message, with or without a cause; both
 * constructors store the SeiInfo as given, and getSeiInfo returns that same reference.
 */
package oracle.jdeveloper.webservices.tools;

import oracle.jdeveloper.webservices.tools.types.SeiInfo;

public class SeiValidationException extends ValidationException {
    private SeiInfo seiInfo;

    public SeiValidationException(String message,
                                  SeiInfo seiInfo) {
        super(message);
        this.seiInfo = seiInfo;
    }

    public SeiValidationException(String message,
                                  SeiInfo seiInfo,
                                  Throwable throwable) {
        super(message, throwable);
        this.seiInfo = seiInfo;
    }

    public SeiInfo getSeiInfo() {
        return seiInfo;
    }
}
