package com.dornevex.hdt.bean;

import java.io.Serializable;

/**
 * One of the customer-service answers that the product screens keep in AppConfig.answers.
 */
public class AnswerBean implements Serializable {
}
