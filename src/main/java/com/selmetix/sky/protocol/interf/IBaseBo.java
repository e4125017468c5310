package com.selmetix.sky.protocol.interf;

/**
 * A business object's interface: the requests of one service of the main (sky) connection. An
 * implementation extends BaseBo; InterfaceFactory creates it.
 */
public interface IBaseBo {
}
