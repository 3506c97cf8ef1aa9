package com.smart.cleaner.junk.sysclean;

public class IRemoteBrokerServer {
}
