/*
 * Plain mutable event with a numeric code and a message, passed to the extended callbacks.
 */
package unnamed;

public class AdEvent {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
