package com.zenmebex.liveness.sdk.network

/** Connection data kept by the encrypted settings store (its fields are not in the checkout). */
class NetworkData

/** A server's answer to an analysis request (its fields are not in the checkout). */
class NetworkResponse
