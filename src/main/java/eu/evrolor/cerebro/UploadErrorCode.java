/*
 * Maps the integer upload result codes 0 to 12 to named constants, with a reverse lookup that
 * falls back to UnknownError.
 */
package eu.evrolor.cerebro;

import java.util.HashMap;
import java.util.Map;

public enum UploadErrorCode {
    NoError(0),
    UnnecessaryUpload(1),
    RefreshTokenFail(2),
    CheckStatusFail(3),
    SpaceNotEnough(4),
    OpenVideoFileFail(5),
    GetFileIdFail1(6),
    GetFileIdFail2(7),
    CreateFolderFail1(8),
    CreateFolderFail(9),
    QueryPermissionFail(10),
    UploadFail(11),
    UnknownError(12);

    /**
     * Built once in the static block; the int keys are boxed to Integer.
     */
    private static final Map<Integer, UploadErrorCode> codeToErrorMap;
    public final int code;

    static {
        codeToErrorMap = new HashMap<Integer, UploadErrorCode>();
        UploadErrorCode[] errors = values();

        for (UploadErrorCode error : errors) {
            codeToErrorMap.put(error.code, error);
        }

    }

    UploadErrorCode(int code) {
        this.code = code;
    }

    /**
     * Codes outside 0 to 12, such as -1 or 42, return UnknownError, and 12 also maps to it
     * directly.
     */
    public static UploadErrorCode fromCode(int code) {
        UploadErrorCode error = codeToErrorMap.get(code);
        if (error == null) {
            error = UnknownError;
        }

        return error;
    }
}
