/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.velvania.videos.common.interfaces;

public interface ApplicationInterface {
}
