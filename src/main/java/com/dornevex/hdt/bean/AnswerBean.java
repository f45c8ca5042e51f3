package com.dornevex.hdt.bean;

/**
 * One of the customer-service answers that the product screens keep in AppConfig.answers.
 */
public class AnswerBean {
}
