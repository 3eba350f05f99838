/*
 * Generic marker type for responses, with a type parameter and no members.
 */
package com.blizzard.tool.network.response;

public interface IResponse<T> {
}
