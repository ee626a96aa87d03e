/*
 * Annotation processor that turns @Drivable and @UB classes into two generated sources in package
 * cn.galvizo. In each round, process gathers the annotated elements, passes them to one builder
 * per annotation, and writes any non-null TypeSpec through the Filer saved in init.
 * EventDrivenInitializer gets an init(Application) method that starts app.event.EventDriven and
 * then creates each @Drivable class in ascending priority order. UBConfig gets static ignores and
 * aliesMap collections, filled in a static block from each @UB class's settings. A builder returns
 * null for an empty set, so a round without matching classes writes nothing for that annotation.
 */
package cn.galvizo.compiler;

import com.google.auto.service.AutoService;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.FilerException;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.tools.Diagnostic;

@AutoService(Processor.class)
public class EMProcessor extends AbstractProcessor {
    private Messager mMessager; // 日志相关的辅助类
    private Filer mFiler; // 文件相关的辅助类
    private Elements elementUtils; // 元素相关的辅助类

    /**
     * 输出错误信息
     *
     * @param error 错误信息
     */
    private void error(String error) {
        this.mMessager.printMessage(Diagnostic.Kind.ERROR, error);
    }

    private TypeSpec geUBConfig(Set<? extends Element> elements) {
        // Null tells process to skip writing UBConfig.
        if (elements == null || elements.size() == 0) return null;

        Iterator<? extends Element> iterator = elements.iterator();
        CodeBlock.Builder builder = CodeBlock.builder();

        while (iterator.hasNext()) {
            Element element = iterator.next();
            if (element.getKind() != ElementKind.CLASS) {
                System.out.println("taget error");
            }

            // Not null here, since process passes only elements returned for @UB.
            UB ub = element.getAnnotation(UB.class);

            if(ub.ignore()){
                builder.addStatement("ignores.add($T.class.getSimpleName())",ClassName.get((TypeElement) element));
            }

            // The default empty alise means no alias, so no map entry is emitted.
            if(ub.alise()!=null&&!ub.alise().equals("")){
                builder.addStatement("aliesMap.put($T.class.getSimpleName(),$S)",ClassName.get((TypeElement) element),ub.alise());
            }
        }

        // The field types are the raw List and HashMap, resolved through the element utilities.
        TypeElement listTypeElement = elementUtils.getTypeElement("java.util.List");
        TypeElement aliesTypeElement = elementUtils.getTypeElement("java.util.HashMap");

        // The static block runs when UBConfig is first loaded, after both field initializers, so
        // the collections exist before any statement adds to them.
        TypeSpec para = TypeSpec.classBuilder("UBConfig")
                .addModifiers(Modifier.PUBLIC)
                .addField(
                        FieldSpec.builder(ClassName.get(listTypeElement), "ignores",
                                Modifier.PUBLIC,
                                Modifier.STATIC,
                                Modifier.FINAL)
                                .initializer("new java.util.ArrayList<>()", "")
                                .build())
                .addField(
                        FieldSpec.builder(ClassName.get(aliesTypeElement), "aliesMap",
                                Modifier.PUBLIC,
                                Modifier.STATIC,
                                Modifier.FINAL)
                                .initializer("new java.util.HashMap<>()", "")
                                .build())
                .addStaticBlock(
                        builder.build()
                ).build();

        return para;
    }

    /**
     * 生成 EventDrivenInitializer 类
     */
    private TypeSpec getRouterTableInitializer(Set<? extends Element> elements) {
        // Null tells process to skip writing EventDrivenInitializer.
        if (elements == null || elements.size() == 0) return null;

        ParameterSpec parameterSpec;

        // The parameter type is looked up by name, so android.app.Application must be visible to
        // the compilation.
        TypeElement elementTypeElement = elementUtils.getTypeElement("android.app.Application");
        parameterSpec = ParameterSpec.builder(ClassName.get(elementTypeElement), "application").build();

        MethodSpec.Builder method = MethodSpec.methodBuilder("init")
                .addParameter(parameterSpec)
                .addModifiers(Modifier.PUBLIC);

        // The generated method starts EventDriven with the application before any @Drivable class
        // is created.
        method.addCode("java.util.ArrayList " + "drivables" + " = new java.util.ArrayList();\n" +
                "app.event.EventDriven.init(application);\n\n\n");

        // The annotated set has no defined order, so it is copied to a list and sorted.
        List list = new ArrayList(elements);
        // Ascending by priority, so lower values come first: priorities 1000 (the default), 5 and
        // -1 sort to -1, 5, 1000.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Drivable drivable1 = ((Element) o1).getAnnotation(Drivable.class);
                Drivable drivable2 = ((Element) o2).getAnnotation(Drivable.class);
                return drivable1.priority() - drivable2.priority();
            }
        });
        // 循环加入初始化代码
        for (Element element : (List<Element>) list) {
            if (element.getKind() != ElementKind.CLASS) {
                System.out.println("taget error");
            }

            Drivable driable = element.getAnnotation(Drivable.class);
            // Each entry is an Object array of the class literal and its priority, emitted as a
            // string literal; only the class is read back.
            method.addStatement("drivables.add(new Object[]{$T.class,$S})",
                    ClassName.get((TypeElement) element)
                    , driable.priority());
        }

        // The generated loop creates each class through its public no-argument constructor in list
        // order; an exception is printed and the loop goes on to the next class.
        method.addCode("        for (int i = 0; i < drivables.size(); i++) {\n" +
                "            try {\n" +
                "                Class o = (Class) ((Object[]) drivables.get(i))[0];\n" +
                "                o.getConstructor().newInstance();\n" +
                "            } catch (Exception e) {\n" +
                "\n"
                + "e.printStackTrace();"
                + "            }\n" +
                "\n" +
                "        }");

        MethodSpec main = method.build();

        TypeSpec routerTable = TypeSpec.classBuilder("EventDrivenInitializer")
                .addModifiers(Modifier.PUBLIC)
                .addMethod(main)
                .build();

        return routerTable;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // Registers both annotations by canonical name, so the compiler hands this processor the
        // rounds containing them.
        HashSet<String> annotations = new HashSet<>();
        annotations.add(Drivable.class.getCanonicalName());
        annotations.add(UB.class.getCanonicalName());
        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        // Runs before any process call; the three helpers stored here are used by the builders and
        // when writing files.
        super.init(processingEnv);

        this.mMessager = processingEnv.getMessager();
        this.mFiler = processingEnv.getFiler();
        this.elementUtils = processingEnv.getElementUtils();
    }

    /**
     * 在这个函数中获取注解信息
     *
     * @param annotations 注解集合
     * @param roundEnv    节点信息
     * @return 是否处理完毕
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        try {
            // 添加事件驱动初始化类
            Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(Drivable.class);
            // Both generated classes go into the fixed package cn.galvizo under fixed names. A
            // later round with annotated elements would create the same file again, and the Filer
            // would reject it.
            TypeSpec config = getRouterTableInitializer(elements);
            if (config != null) {
                JavaFile.builder("cn.galvizo", config).build().writeTo(this.mFiler);
            }

            // 添加配置类
            Set<? extends Element> ignores = roundEnv.getElementsAnnotatedWith(UB.class);
            TypeSpec ubConfig = geUBConfig(ignores);
            if (ubConfig != null) {
                JavaFile.builder("cn.galvizo", ubConfig).build().writeTo(this.mFiler);
            }
        } catch (FilerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure becomes a compiler error through the Messager, using the
            // exception's message.
            this.error(e.getMessage());
        }

        // Returning true claims @Drivable and @UB, so no later processor is asked to handle them.
        return true;
    }
}
