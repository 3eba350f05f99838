/*
 * Sends a request, optionally for a RequestKey, delivering to an IResponse and returning a handle.
 * addParam returns a sender for chaining.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;

public interface RequestSender {
  <T> RequestHandle send(IResponse<T> response);
  
  <T> RequestHandle sendTo(RequestKey key, IResponse<T> response);
  
  RequestSender addParam(String name, Object value);
}
